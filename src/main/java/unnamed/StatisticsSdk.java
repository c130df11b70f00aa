/*
 * Builds the crash plugin list and passes it with the config to CrashHandler.install.
 */
package unnamed;


import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class StatisticsSdk {
    /**
     * Installs the crash handler with the config and the four collectors.
     */
    public static void init(Application application, final ConfigExtras config) {
        // The list goes to CrashHandler in this order: info, logcat, dump, tombstone.
        List<CrashPlugin> plugins = new ArrayList<>();
        // The provider reads config on every call rather than copying its values when init runs.
        plugins.add(new CrashInfoCollector(application, new CrashInfoCollector.AppInfoProvider() {
            @Override
            public String getPackageName() {
                return config.getPackageName();
            }

            @Override
            public String getExtraInfo() {
                return ConfigExtras.getExtraInfo(config);
            }

            @Override
            public String getExtraData() {
                return ConfigExtras.getExtraData(config);
            }

            // null: the report directory names the report
            @Override
            public String getReportId() {
                return null;
            }
        }));
        plugins.add(new LogcatCollector());
        plugins.add(new DumpCollector(application));
        plugins.add(new TombstoneCollector());
        CrashHandler.install(application, config, plugins);
    }
}
