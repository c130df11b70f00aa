/*
 * Configures the logging library. App ID, secret and extra keys come from CloudConfig, the primary
 * and backup upload endpoints are fixed, no region is set and logging is always enabled.
 * InitProvider passes this class itself, not an instance, to LokiFacade.initWithConfig.
 */
package com.sylatec;

import java.util.List;

import unnamed.BaseConfig;
import unnamed.CloudConfig;

public class MainConfig extends BaseConfig {
    @Override
    public String getSecret() {
        return CloudConfig.getSecret();
    }

    @Override
    public List getExtraKeys() {
        return CloudConfig.getExtraKeys();
    }

    @Override
    public String getAppId() {
        return CloudConfig.getAppId();
    }

    @Override
    public String getPrimaryUrl() {
        return "https://s.appvendor.example/v4/r/w";
    }

    @Override
    public String getBackupUrl() {
        return "https://sbiz.appvendor.example/v4/s/w";
    }

    @Override
    public String getRegion() {
        return null;
    }
    @Override
    public boolean isEnabled() {
        return true;
    }
}
