/*
 * Gives ConfigSource implementations shared defaults: the primary and backup URLs come from
 * IdentityConfig, chosen by the test-environment flag. Version, channel and that flag come from
 * CloudConfig and cannot be overridden. App id, region, secret and extra keys are left to
 * subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class BaseConfig implements ConfigSource {
    protected BaseConfig() {

    }

    @Override
    public String getEmptyTag() {
        return "";
    }

    @Override
    public int getStartMode() {
        // Returns the ordinal, so AUTO gives 0, and reordering the StartMode constants changes
        // this number.
        return LokiFacade.StartMode.AUTO.ordinal();
    }

    @Override
    public String getPrimaryUrl() {
        Context context = LokiCore.getContext();
        return isTestEnvironment() ? IdentityConfig.getTestPrimaryUrl(context) : IdentityConfig.getPrimaryUrl(context);
    }

    @Override
    public String getBackupUrl() {
        Context context = LokiCore.getContext();
        return isTestEnvironment() ? IdentityConfig.getTestBackupUrl(context) : IdentityConfig.getBackupUrl(context);
    }

    @Override
    public final int getAppVersionCode() {
        return CloudConfig.getAppVersionCode();
    }

    @Override
    public final String getChannel() {
        return CloudConfig.getChannel();
    }

    @Override
    public final boolean isTestEnvironment() {
        return CloudConfig.isTestEnvironment();
    }

    @Override
    public boolean isCustomKeyEnabled() {
        return false;
    }

    /**
     * Whether the engine starts enabled.
     */
    public boolean isEnabled() {
        return true;
    }
}
