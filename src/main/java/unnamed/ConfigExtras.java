/*
 * Crash-report settings built from an Application and the version it is handed. The package name
 * and the signing certificate's digest come from the package manager, and the upload URL is built
 * from a host that the subclass supplies. Two static helpers pull the app id and the app name out
 * of any UpdateSettings that is one of these, and give null for the others.
 */
package unnamed;


import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Crash settings of an app: its identity from the package, the report URL from its host.
 */
public abstract class ConfigExtras extends UpdateSettings {
    private final Application application;
    private final String appName;
    private final String versionName;
    private final int versionCode;

    protected ConfigExtras(Application application, String appName, String versionName, int versionCode) {
        this.application = application;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public abstract String getAppId();

    public abstract String getSecret();

    protected abstract EventCallback getEventCallback();

    protected abstract String getHost();

    @Override
    public String getUrl() {
        return "https://" + getHost() + "/crash/upload";
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getPackageName() {
        return application.getPackageName();
    }

    @Override
    public String getMd5() {
        try {
            Signature[] signatures = application.getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is digested, and its 16 MD5 bytes are read as a positive
            // BigInteger.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            // %032x pads with leading zeros, so a digest whose first byte is 0x0a still gives 32
            // hex characters beginning with 0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, such as a missing package or an empty signature array, yields null
            // instead of an exception.
            return null;
        }
    }

    /**
     * The app id that the collector knows the app by; null for other settings.
     */
    public static String getExtraInfo(UpdateSettings config) {
        return config instanceof ConfigExtras ? ((ConfigExtras) config).getAppId() : null;
    }

    /**
     * The app's name; null for other settings.
     */
    public static String getExtraData(UpdateSettings config) {
        return config instanceof ConfigExtras ? ((ConfigExtras) config).appName : null;
    }
}
