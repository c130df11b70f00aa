/*
 * Exercises the service from AlexCore in a started app: session counting when a whitelisted
 * activity starts and stops, upload thresholds that are set once, read by index, scaled and
 * reloaded from preferences, and AlexReporter calls filtered by a config saved before start.
 * Results are checked as they reach the test server, through AnalyticsUtilTest's helpers.
 */
package com.sylatec;

import static com.sylatec.AnalyticsUtilTest.PRIMARY;
import static com.sylatec.AnalyticsUtilTest.arrived;
import static com.sylatec.AnalyticsUtilTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.flatbuffers.FlatBufferBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import pelroria.sylatec.com.pelroria.AppTest;
import unnamed.ActivityLifecycleTracker;
import unnamed.AlexCore;
import unnamed.AlexReporter;
import unnamed.ConfigStore;
import unnamed.EventDispatcher;
import unnamed.IAlexService;
import unnamed.LokiFacade;
import unnamed.PreferencesUtil;
import unnamed.ThresholdHelper;
import unnamed.UploadThreshold;

/** The Alex service behind the activity tracker, the thresholds and AlexReporter. */
public class AlexTest extends AppTest {
    @Test
    public void startedAndStoppedActivityIsTrackedInSessions() throws Exception {
        startSdks();
        IAlexService service = AlexCore.getService(app);
        // Only whitelisted activities are tracked, so Activity must be added before it is built.
        ActivityLifecycleTracker.addToWhitelist(Activity.class.getCanonicalName());
        int sessions = service.getSessionCount();
        // setup runs create, start and resume; the session count must grow by exactly one.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(sessions + 1, service.getSessionCount());
        controller.pause().stop();

        // The last activity stopped: the tracker's total is 0, and what is queued goes out.
        arrived(PRIMARY, "", 0, ":512");
        assertTrue(arrived(PRIMARY, "xAlex", 67262325, "").getJSONObject("params").getString("").startsWith("Activity"));
        JSONObject start = arrived(PRIMARY, "xAlex", 67261557, "");
        JSONObject stop = arrived(PRIMARY, "xAlex", 67261813, "");
        // Start and stop carry different session ids, and the start's mark_start_s must equal the
        // stop's mark_end_s, which ties the two together.
        assertNotEquals("", start.getString("session"));
        assertNotEquals(start.getString("session"), stop.getString("session"));
        assertEquals(start.getJSONObject("params").getString("mark_start_s"),
                stop.getJSONObject("params").getString("mark_end_s"));
    }

    @Test
    public void thresholdsAreSetReadAndKeptByIndex() throws Exception {
        startSdks();
        IAlexService service = AlexCore.getService(app);
        int index = UploadThreshold.MAX_EVENT_COUNT_FOR_UPLOAD.ordinal();
        // Only the first write to an index is kept: setting 500 after 120 leaves 120, both in the
        // service and in the alex_th preferences under m_e_c_f_u.
        service.setConfigValue(index, 120);
        service.setConfigValue(index, 500);
        assertEquals(120, service.getConfigLong(index));
        assertEquals(120, PreferencesUtil.getPreferences(app, "alex_th").getInt("m_e_c_f_u", 0));
        // This threshold is given in seconds and read back in milliseconds: 5 becomes 5000.
        service.setConfigValue(UploadThreshold.MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_FAILURE_AT_NORMAL_USE.ordinal(), 5);
        assertEquals(5000, service.getConfigLong(UploadThreshold.MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_FAILURE_AT_NORMAL_USE.ordinal()));
        assertTrue(service.getConfigFlag(UploadThreshold.ENABLE_ALEX.ordinal()));
        // Indexes outside the enum's range answer 0 and false instead of throwing.
        assertEquals(0, service.getConfigLong(999));
        assertFalse(service.getConfigFlag(-1));

        // A value written straight to preferences is what the service reports after initWithConfig
        // runs again, so thresholds are reloaded from storage.
        PreferencesUtil.getPreferences(app, "alex_th").edit().putInt("m_e_c_f_u", 150).commit();
        LokiFacade.initWithConfig(app, MainConfig.class);
        assertEquals(150, service.getConfigLong(index));
    }

    @Test
    public void reporterDropsWhatSamplingRefuses() throws Exception {
        // A two-field table with -1 in field 1 is saved before startSdks so it is in place when
        // the library reads its config; with it, the error and check reports below must be
        // refused.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.startTable(2);
        builder.addInt(1, 0, -1);
        builder.finish(builder.endTable());
        ConfigStore.save(app, "", builder.sizedByteArray());
        startSdks();
        ThresholdHelper.setThreshold(UploadThreshold.ENABLE_DEBUG_LOGGER, 1);
        AlexReporter.reportErrorCode(7, null);
        AlexReporter.reportErrorCodeAndLog(8);
        AlexReporter.reportCheckError("a", "b", "c", "d", "e");
        AlexReporter.reportNetworkRequest("", "u", 1, 2, "log", "200", 1, 2, 3, 4, 5, 10, 1, 0, "t");
        // Waiting for this flushed event to arrive gives the reports queued before it time to be
        // sent.
        AnalyticsUtil.logEventThenFlush(5001);

        arrived(PRIMARY, "analytics_ut", 5001, "");
        JSONObject network = arrived(PRIMARY, "xAlex", 67283317, "").getJSONObject("params");
        // The network request is still reported, and its fourth argument, 2, comes out as
        // error_code_l.
        assertEquals(2, network.getLong("error_code_l"));
        // Neither id of the refused reports may appear in anything the primary path received.
        for (JSONObject event : events(server.received(PRIMARY))) {
            assertFalse(event.getInt("id") == 67253109 || event.getInt("id") == 67276405);
        }

        // With the debug logger on, the dispatched event is written under the FirebaseLogger tag,
        // its message starting with the event name.
        EventDispatcher.logEvent("dispatched", new Bundle());
        assertTrue(ShadowLog.getLogsForTag("FirebaseLogger").get(0).msg.startsWith("dispatched"));
    }
}
