package unnamed;


public class ChannelProvider {
    /**
     * The configured channel, null before the config is set.
     */
    public static String getChannel() {
        BaseConfig config = AlexCore.getConfig();
        return config != null ? config.getChannel() : null;
    }
}
