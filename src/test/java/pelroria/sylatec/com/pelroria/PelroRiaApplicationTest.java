package pelroria.sylatec.com.pelroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class PelroRiaApplicationTest extends AppTest {
    private static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    @Test
    public void startOpensTheAgentSessionWithTheManifestKey() {
        assertTrue(app instanceof PelroRiaApplication);
        assertEquals(1, messages("MultiDex").size());
        assertEquals(2, messages("Branch").size());
        assertTrue(messages("mb").get(0).contains("with key PELRORIA_PLACEHOLDER_KEY"));
        assertTrue(messages("PelroRia").contains("PelroRia===========  FlurryAgentListener.onSessionStarted() called"));
    }

    @Test
    public void recordReachesTheAgentWithItsSlots() {
        ShadowLog.clear();
        PelroRiaAnalytics.Record("a");
        PelroRiaAnalytics.Record("b", true);
        PelroRiaAnalytics.Record("c", "x");
        PelroRiaAnalytics.Record("d", 5, "y");
        PelroRiaAnalytics.Record("e", 6, 7);
        PelroRiaAnalytics.Record("f", 8);
        List<String> events = messages("mb");
        assertEquals("event a {}", events.get(0));
        assertEquals("event b timed {}", events.get(1));
        assertEquals("event c {string1=x}", events.get(2));
        assertEquals("event d {int1=5, string1=y}", events.get(3));
        assertEquals("event e {int1=6, int2=7}", events.get(4));
        assertEquals("event f {int1=8}", events.get(5));
    }
}
