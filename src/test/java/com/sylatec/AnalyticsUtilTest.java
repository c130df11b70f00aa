/*
 * Shared helpers and tests for what AnalyticsUtil, XalLoggerUtils and EventSender produce, as the
 * test server receives it on the primary and backup upload paths. events flattens the events
 * arrays of every received body into one list, and arrived polls that list until a matching event
 * shows up or ten seconds pass; other test classes import both helpers and PRIMARY. The tests
 * cover the tag per stream, carried params and user profile, event counting, the ad logging slots,
 * and uploads at the threshold, on failover and on retry.
 */
package com.sylatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pelroria.sylatec.com.pelroria.AppTest;
import standin.StandInServer.Received;
import unnamed.UploadThreshold;

/** The app's events through AnalyticsUtil and XalLoggerUtils, as the collector receives them. */
public class AnalyticsUtilTest extends AppTest {
    /**
     * Request paths of the primary collector and of the backup that uploads turn to when the
     * primary fails.
     */
    public static final String PRIMARY = "/v4/r/w";
    static final String BACKUP = "/v4/s/w";

    /**
     * Each body must be a JSON object with an events array; one without it throws JSONException
     * rather than being skipped.
     */
    public static List<JSONObject> events(List<Received> requests) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (Received request : requests) {
            JSONArray batch = new JSONObject(request.text()).getJSONArray("events");
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
        }
        return events;
    }

    /** Waits for the event of tag and id whose params' text holds part to arrive at path. */
    public static JSONObject arrived(String path, String tag, int id, String part) throws Exception {
        // Re-reads everything received every 50 ms until a 10-second deadline, so events that
        // arrived earlier match too; an empty part matches any params.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (JSONObject event : events(server.received(path))) {
                if (event.getString("tag").equals(tag) && event.getInt("id") == id
                        && event.getJSONObject("params").toString().contains(part)) {
                    return event;
                }
            }
        }
        // As an AssertionError, a missing event shows up as an ordinary test failure.
        throw new AssertionError(tag + " " + id + " " + part + " did not arrive at " + path);
    }

    @Test
    public void everyLogFormCarriesItsParamsTheProfileAndTheStampOnItsStream() throws Exception {
        startSdks();
        // jv_s is set before the first event but user_s only after it, so 1001 must lack user_s
        // and every later event must carry it.
        AnalyticsUtil.setUserProfile("jv_s", "mine");
        AnalyticsUtil.logEvent(1001);
        AnalyticsUtil.setUserProfile("user_s", "u1");
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "n");
        AnalyticsUtil.logEvent(1002, bundle);
        AnalyticsUtil.logEventThenFlush(1003);
        AnalyticsUtil.logEventThenFlush(1004, bundle);
        AnalyticsUtil.logEventBeforeAgree(1005);
        AnalyticsUtil.logEventBeforeAgree(1006, bundle);
        AnalyticsUtil.logEventThenFlushBeforeAgree(1007);
        AnalyticsUtil.logEventThenFlushBeforeAgree(1008, bundle);
        // With a null argument, EventSender still sends, under the tag passed to onEvent, here
        // hera.
        new EventSender(null).onEvent(1010, "hera", bundle);
        AnalyticsUtil.logEventThenFlush(1009);

        assertFalse(arrived(PRIMARY, "analytics_ut", 1001, "").getJSONObject("params").has("user_s"));
        for (int id = 1001; id <= 1010; id++) {
            // Tag by id: 1010 came through EventSender, 1005 to 1008 are the BeforeAgree forms on
            // the fantasy stream, and the rest are analytics_ut.
            JSONObject event = arrived(PRIMARY, id == 1010 ? "hera" : id >= 1005 && id <= 1008 ? "fantasy"
                    : "analytics_ut", id, "");
            JSONObject params = event.getJSONObject("params");
            // The app's own jv_s value does not replace the one the library puts on every event.
            assertEquals("201812041940", params.getString("jv_s"));
            assertEquals(id > 1001, params.has("user_s"));
            // Only the even ids were logged with the bundle, so only they carry name_s.
            assertEquals(id % 2 == 0 ? "n" : null, params.optString("name_s", null));
            assertTrue(event.getLong("time") > 0);
        }
        assertEquals("application/json", server.received(PRIMARY).get(0).header("Content-Type"));
    }

    @Test
    public void countEventCountsByNameOnEachStream() throws Exception {
        startSdks();
        // Three c_a and one c_b on the normal stream plus one c_a before consent must come out as
        // three count events, grouped by name and stream.
        for (int i = 0; i < 3; i++) {
            AnalyticsUtil.countEvent("c_a");
        }
        AnalyticsUtil.countEvent("c_b");
        AnalyticsUtil.countEventBeforeAgree("c_a");
        AnalyticsUtil.logEventThenFlush(2001);
        arrived(PRIMARY, "analytics_ut", 2001, "");
        List<String> counts = new ArrayList<>();
        for (JSONObject event : events(server.received(PRIMARY))) {
            JSONObject params = event.getJSONObject("params");
            if (event.getInt("id") == AnalyticsUtil.XALEX_COUNT) {
                counts.add(event.getString("tag") + " " + params.getString(AnalyticsUtil.XALEX_COUNT_EVENT_NAME_STRING)
                        + " " + params.getLong(AnalyticsUtil.XALEX_COUNT_EVENT_COUNT_INT));
            }
        }
        // Sorting removes any dependence on the order in which the counts were sent.
        counts.sort(null);
        assertEquals("[analytics_ut c_a 3, analytics_ut c_b 1, fantasy c_a 1]", counts.toString());
    }

    @Test
    public void xalLoggerEventsKeepTheirSlotMappings() throws Exception {
        startSdks();
        // Each XalLoggerUtils call maps its arguments onto fixed param slots; the cache and
        // request calls share XALEX_OPERATION and are told apart by text in their params.
        XalLoggerUtils.logXalAdClick("pos1");
        XalLoggerUtils.logXalAdCacheOperation(2, "pos2", "c1,c2", 1);
        XalLoggerUtils.logXalAdRequestOperation(3, 4, "pos3", 5);
        AnalyticsUtil.logEventThenFlush(3001);
        String tag = "analytics_ut";
        assertEquals("pos1", arrived(PRIMARY, tag, AnalyticsUtil.XALEX_CLICK, "").getJSONObject("params")
                .getString(AnalyticsUtil.XALEX_CLICK_NAME_STRING));
        JSONObject cache = arrived(PRIMARY, tag, AnalyticsUtil.XALEX_OPERATION, "game_a_cache_info")
                .getJSONObject("params");
        assertEquals("2 pos2 c1,c2 1", cache.getString("type_s") + " " + cache.getString("category_s") + " "
                + cache.getString("action_s") + " " + cache.getString("container_s"));
        JSONObject request = arrived(PRIMARY, tag, AnalyticsUtil.XALEX_OPERATION, "game_a_request_info")
                .getJSONObject("params");
        assertEquals("3 4 pos3 5", request.getString("type_s") + " " + request.getString("category_s") + " "
                + request.getString("action_s") + " " + request.getString("from_source_s"));
    }

    @Test
    public void batchGoesOutAtTheThresholdThenToTheBackupAndWhatFailsStaysQueued() throws Exception {
        startSdks();
        AnalyticsUtil.logEventThenFlush(4000);
        arrived(PRIMARY, "analytics_ut", 4000, "");
        // Clearing after the first flush means only the batch below is counted.
        server.clear();
        // Exactly the effective record-count threshold is logged without a flush, so reaching it
        // must send the batch on its own, with all of those events in the first request.
        long count = UploadThreshold.MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE.getEffectiveValue();
        for (int i = 0; i < count; i++) {
            AnalyticsUtil.logEvent(4001);
        }
        assertEquals(count, events(server.await(PRIMARY, 1, 10000).subList(0, 1)).size());
        try {
            // With the primary failing, a flushed event must go to the backup.
            server.setFailing(PRIMARY, true);
            AnalyticsUtil.logEventThenFlush(4002);
            arrived(BACKUP, "analytics_ut", 4002, "");
            // With both failing, 4003 is tried at least twice on the backup; each backup request
            // that holds 4004 must also hold 4003, so the failed event stayed queued and went out
            // again with the next one.
            server.setFailing(BACKUP, true);
            AnalyticsUtil.logEventThenFlush(4003);
            server.await(BACKUP, 2, 10000);
            AnalyticsUtil.logEventThenFlush(4004);
            arrived(BACKUP, "analytics_ut", 4004, "");
            for (Received request : server.received(BACKUP)) {
                assertTrue(!request.text().contains("\"id\":4004") || request.text().contains("\"id\":4003"));
            }
        } finally {
            server.setFailing(PRIMARY, false);
            server.setFailing(BACKUP, false);
        }
    }
}
