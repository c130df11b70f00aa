/*
 * Creates a ConfigSource by reflection from a class name and passes every call on to it, except
 * channel and version code, which it caches and refills when empty. The named class needs an
 * accessible no-argument constructor. The constructor throws the reflection exceptions, and a
 * class that is not a ConfigSource fails the cast.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class DelegatingAppInfo implements ConfigSource {
    private final ConfigSource delegate;
    /**
     * Holds the value returned by delegate.getChannel, cached at construction.
     */
    private String versionName;
    private int versionCode;

    public DelegatingAppInfo(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        this.delegate = (ConfigSource) Class.forName(className).newInstance();
        this.versionName = this.delegate.getChannel();
        this.versionCode = this.delegate.getAppVersionCode();
    }

    @Override
    public int getStartMode() {
        return this.delegate.getStartMode();
    }


    @Override
    public List<String> getExtraKeys() {
        return this.delegate.getExtraKeys();
    }

    @Override
    public String getAppId() {
        return this.delegate.getAppId();
    }

    @Override
    public String getSecret() {
        return this.delegate.getSecret();
    }


    @Override
    public boolean isCustomKeyEnabled() {
        return this.delegate.isCustomKeyEnabled();
    }

    @Override
    public boolean isTestEnvironment() {
        return this.delegate.isTestEnvironment();
    }

    @Override
    public int getAppVersionCode() {
        // A non-positive code from the delegate is replaced by the one read through
        // VersionProvider and cached. If that is also non-positive, the lookup repeats on each
        // call.
        if (this.versionCode <= 0) {
            this.versionCode = VersionProvider.getVersionCode(AlexCore.getContext());
        }
        return this.versionCode;
    }

    @Override
    public String getChannel() {
        // Asks the delegate again while the cache is empty. If it is still empty, an error is
        // logged but the empty or null value is returned anyway.
        if (TextUtils.isEmpty(this.versionName)) {
            this.versionName = this.delegate.getChannel();
        }

        if (TextUtils.isEmpty(this.versionName)) {
            Log.e("", "versionName can not be NULL or empty");
        }

        return this.versionName;
    }

    @Override
    public String getPrimaryUrl() {
        return this.delegate.getPrimaryUrl();
    }

    @Override
    public String getBackupUrl() {
        return this.delegate.getBackupUrl();
    }

    @Override
    public String getEmptyTag() {
        return this.delegate.getEmptyTag();
    }

    @Override
    public String getRegion() {
        return this.delegate.getRegion();
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging this object shows nothing of the delegate.
        return "";
    }
}
