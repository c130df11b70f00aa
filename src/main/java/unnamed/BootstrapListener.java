package unnamed;


/**
 * Hears of every config that comes down, and reads its properties again at once.
 */
public class BootstrapListener implements CloudConfig.Callback {
    @Override
    public void onResult(String key) {
        ConfigCache.preloadProperties(key);
    }
}
