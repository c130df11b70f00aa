package unnamed;


import android.app.Application;

public abstract class ConfigExtras extends UpdateSettings {
    protected ConfigExtras(Application application, String appName, String versionName, int versionCode) {
    }

    public abstract String getAppId();

    public abstract String getSecret();

    protected abstract EventCallback getEventCallback();

    protected abstract String getHost();

    public static String getExtraInfo(UpdateSettings config) {
        return null;
    }

    public static String getExtraData(UpdateSettings config) {
        return null;
    }
}
