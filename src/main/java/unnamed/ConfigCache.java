package unnamed;


import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored configs as the settings read them: a config's text is the value of the setting of
 * its name, and a config of key=value lines gives the properties read by getProperty.
 */
public class ConfigCache {
    private static final Map<String, String> values = new ConcurrentHashMap<>();
    private static final Map<String, Properties> properties = new ConcurrentHashMap<>();

    public static ByteBuffer load(Context context, String name) {
        return ConfigStore.load(context, name);
    }

    /**
     * Stores a config that came down, and forgets what was read of the old one.
     */
    public static boolean save(Context context, String name, byte[] data) {
        boolean saved = ConfigStore.save(context, name, data);
        forget(name);
        return saved;
    }

    public static void forget(String name) {
        values.remove(name);
        properties.remove(name);
    }

    public static String getString(String key, String defValue) {
        String value = values.get(key);
        if (value == null) {
            value = readText(key);
        }
        return value != null ? value : defValue;
    }

    public static int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(getString(key, ""));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static String getProperty(String config, String key, String defValue) {
        Properties props = properties.get(config);
        if (props == null) {
            props = preloadProperties(config);
        }
        return props.getProperty(key, defValue);
    }

    /**
     * Reads every stored config's value.
     */
    public static void preloadCache() {
        for (String name : ConfigStore.getConfigKeys()) {
            readText(name);
        }
    }

    public static Properties preloadProperties(String config) {
        Properties props = new Properties();
        ByteBuffer buffer = load(CloudConfig.getContext(), config);
        if (buffer != null) {
            try {
                props.load(new InputStreamReader(new ByteArrayInputStream(buffer.array()), Encodings.DEFAULT));
            } catch (IOException e) {
                // a config that is no property list has no properties
            }
        }
        properties.put(config, props);
        return props;
    }

    private static String readText(String name) {
        ByteBuffer buffer = load(CloudConfig.getContext(), name);
        if (buffer == null) {
            return null;
        }
        String value = new String(buffer.array(), Encodings.DEFAULT).trim();
        values.put(name, value);
        return value;
    }
}
