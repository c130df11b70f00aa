package org.cloud.library;

import java.util.Map;

import unnamed.CloudBootstrap;

/**
 * The library's listeners and settings.
 */
public class d {
    /**
     * Hears of a config that came down.
     */
    public interface b {
        void a(String key);
    }

    public abstract static class a {
        /**
         * Has listener hear of the given keys, or of every key when none is given.
         */
        public static void a(b listener, String... keys) {
            CloudBootstrap.addKeyListener(listener, keys);
        }

        public static String a(String config, String key, String defValue) {
            return CloudBootstrap.getSettingFrom(config, key, defValue);
        }

        public static String a(String key, String defValue) {
            return CloudBootstrap.getSetting(key, defValue);
        }

        public abstract void a(String key, Map<String, String> value);
    }
}
