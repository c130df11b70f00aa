/*
 * Sends a one-time activation report. In the main process only, a task on CloudBootstrap's
 * executor posts a JSON object to the config's active URL. The object holds the app id, version
 * code and name, channel and device id. The activated flag in DeviceIdStore's preferences is then
 * set, and later calls return early because of it.
 */
package unnamed;


import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class ProcessInitializer {
    /**
     * In the main process, reports the library's activation to the config's active URL once per
     * install; a report that fails is sent again at the next start.
     */
    public static void initialize(final org.cloud.library.UrlConfig config) {
        final Context context = CloudConfig.getContext();
        final SharedPreferences prefs = PreferencesUtil.getPreferences(context, DeviceIdStore.PREFS);
        // Both the process check and the flag check run on the calling thread, before any task is
        // queued.
        if (!CloudConfig.isMainProcess() || prefs.getBoolean("activated", false)) {
            return;
        }
        CloudBootstrap.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject report = new JSONObject()
                            .put("app_id", CloudConfig.getAppId())
                            .put("version_code", CloudConfig.getAppVersionCode())
                            .put("version_name", CloudConfig.getAppVersionName())
                            .put("channel", CloudConfig.getChannel())
                            .put("did", CloudConfig.getDeviceId());
                    // The body is the JSON text in Encodings.DEFAULT bytes, sent with a JSON
                    // content type.
                    org.cloud.library.CloudClient.http(config.getActiveUrl(), report.toString().getBytes(Encodings.DEFAULT),
                            "application/json");
                    // Reached only when building the JSON and the http call both return without
                    // throwing. Otherwise the flag stays unset.
                    prefs.edit().putBoolean("activated", true).apply();
                } catch (IOException | JSONException e) {
                    Log.w("CloudBootstrap", "activation report failed", e);
                }
            }
        });
    }
}
