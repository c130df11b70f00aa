package org.cloud.library;

import java.util.Map;

import unnamed.CloudBootstrap;

/**
 * The library's listeners and settings.
 */
public class Listeners {
    /**
     * Hears of a config that came down.
     */
    public interface KeyListener {
        void onKey(String key);
    }

    public abstract static class EventListener {
        /**
         * Has listener hear of the given keys, or of every key when none is given.
         */
        public static void addKeyListener(KeyListener listener, String... keys) {
            CloudBootstrap.addKeyListener(listener, keys);
        }

        public static String getSettingFrom(String config, String key, String defValue) {
            return CloudBootstrap.getSettingFrom(config, key, defValue);
        }

        public static String getSetting(String key, String defValue) {
            return CloudBootstrap.getSetting(key, defValue);
        }

        public abstract void onEvent(String key, Map<String, String> value);
    }
}
