package unnamed;


public class ChannelProvider {
    public static String getChannel() {
        return null;
    }
}
