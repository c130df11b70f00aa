package unnamed;

/**
 * What the crash handler reads about the app: where reports go, the app's identity and the
 * upload modes.
 */
public abstract class UpdateSettings {
    public abstract String getUrl();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    public abstract String getPackageName();

    /**
     * The md5 of the app's signing certificate, or null when it cannot be read.
     */
    public abstract String getMd5();

    public boolean isSilent() {
        return false;
    }

    /**
     * Non-silent reports are then uploaded only over an unmetered network.
     */
    public boolean isWifiOnly() {
        return false;
    }
}
