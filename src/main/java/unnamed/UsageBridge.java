/*
 * Holds a single process-wide Listener through which config lookups and callback registration
 * pass; register replaces any earlier listener, and getListener returns null until register has
 * run.
 */
package unnamed;


/**
 * Where CloudConfig reaches the library's listeners and settings; CloudBootstrap registers it.
 */
public class UsageBridge {
    public interface Listener {
        void registerCallback(CloudConfig.Callback callback, String... keys);

        String getSettingFrom(String config, String key, String defValue);

        String getSetting(String key, String defValue);
    }

    private static Listener listener;

    public static void register(Listener listener) {
        UsageBridge.listener = listener;
    }

    public static Listener getListener() {
        return listener;
    }
}
