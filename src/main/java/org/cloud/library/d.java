package org.cloud.library;

import java.util.Map;

public class d {
    public interface b {
        void a(String key);
    }

    public abstract static class a {
        public static void a(b listener, String... keys) {
        }

        public static String a(String config, String key, String defValue) {
            return defValue;
        }

        public static String a(String key, String defValue) {
            return defValue;
        }

        public abstract void a(String key, Map<String, String> value);
    }
}
