package unnamed;


public class UsageBridge {
    public interface Listener {
        void registerCallback(CloudConfig.Callback callback, String... keys);

        String getSettingFrom(String config, String key, String defValue);

        String getSetting(String key, String defValue);
    }

    public static void register(Listener listener) {
    }
}
