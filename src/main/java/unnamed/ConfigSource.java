/*
 * Configuration the SDK reads: app id, server URLs, region, secret, keys, start mode, version,
 * channel and test-environment flag.
 */
package unnamed;

import java.util.List;

public interface ConfigSource {
    String getAppId();

    String getPrimaryUrl();

    String getBackupUrl();

    String getRegion();

    String getSecret();

    List<String> getExtraKeys();

    boolean isCustomKeyEnabled();

    String getEmptyTag();

    int getStartMode();

    int getAppVersionCode();

    String getChannel();

    boolean isTestEnvironment();
}
