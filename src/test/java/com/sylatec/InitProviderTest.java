/*
 * Checks that starting the SDKs twice over the same preferences logs the activation event only
 * once, and that it goes on the fantasy stream used before consent.
 */
package com.sylatec;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import pelroria.sylatec.com.pelroria.AppTest;
public class InitProviderTest extends AppTest {
    @Test
    public void firstStartLogsActivationOnceOnThePreConsentStream() throws Exception {
        startSdks();
        // a second start with the same preferences, as after a restart
        startSdks();

        // A flushed pre-consent event is awaited so that the activation event, queued earlier, has
        // been sent before the count.
        AnalyticsUtil.logEventThenFlushBeforeAgree(1);
        AnalyticsUtilTest.arrived(AnalyticsUtilTest.PRIMARY, "fantasy", 1, "");
        int count = 0;
        for (JSONObject event : AnalyticsUtilTest.events(server.received(AnalyticsUtilTest.PRIMARY))) {
            if (event.getInt("id") == AnalyticsUtil.XALEX_ACTIVATE) {
                assertEquals("fantasy", event.getString("tag"));
                count++;
            }
        }
        assertEquals(1, count);
    }
}
