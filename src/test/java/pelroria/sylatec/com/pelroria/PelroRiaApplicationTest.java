/*
 * Checks what PelroRiaApplication does as Robolectric boots it: log lines from MultiDex, Branch
 * and the app, an active Flurry session and its start callback, and how the
 * PelroRiaAnalytics.Record overloads reach Flurry's logEvent. EventLog replaces FlurryAgent's
 * logEvent methods through the shadows config and keeps each call as text; the Flurry package is
 * instrumented so that the shadow applies to it.
 */
package pelroria.sylatec.com.pelroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

@Config(shadows = PelroRiaApplicationTest.EventLog.class, instrumentedPackages = "com.flurry.android")
public class PelroRiaApplicationTest extends AppTest {
    /**
     * Collects, in order, the messages ShadowLog recorded under tag.
     */
    private static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    @Test
    public void startOpensTheFlurrySessionThatTheListenerHears() throws InterruptedException {
        assertTrue(app instanceof PelroRiaApplication);
        // The counts are exact, so any extra log line under MultiDex or Branch fails the test.
        assertEquals(1, messages("MultiDex").size());
        assertEquals(2, messages("Branch").size());
        assertTrue(messages("PelroRia").contains("PelroRia =========== Flurry Key Got PELRORIA_PLACEHOLDER_KEY"));
        assertTrue(FlurryAgent.isSessionActive());

        // A started activity and repeated idling of the main looper give the listener's
        // onSessionStarted log line up to 30 seconds to appear.
        Robolectric.buildActivity(Activity.class).setup();
        String started = "PelroRia===========  FlurryAgentListener.onSessionStarted() called";
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (!messages("PelroRia").contains(started) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(messages("PelroRia").contains(started));
    }

    @Test
    public void recordReachesFlurryWithItsSlots() {
        // Each overload puts its arguments into numbered slots: strings as string1, ints as int1
        // and int2, and the boolean as the timed flag.
        PelroRiaAnalytics.Record("a");
        PelroRiaAnalytics.Record("b", true);
        PelroRiaAnalytics.Record("c", "x");
        PelroRiaAnalytics.Record("d", 5, "y");
        PelroRiaAnalytics.Record("e", 6, 7);
        PelroRiaAnalytics.Record("f", 8);
        assertEquals("a", EventLog.events.get(0));
        assertEquals("b timed", EventLog.events.get(1));
        assertEquals("c {string1=x}", EventLog.events.get(2));
        assertEquals("d {int1=5, string1=y}", EventLog.events.get(3));
        assertEquals("e {int1=6, int2=7}", EventLog.events.get(4));
        assertEquals("f {int1=8}", EventLog.events.get(5));
    }

    /** Keeps the events that reach Flurry's logEvent, with their parameters. */
    @Implements(FlurryAgent.class)
    public static class EventLog {
        /**
         * Filled by all three shadowed overloads, in call order.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name) {
            events.add(name);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, boolean timed) {
            // Timed events get a suffix, e.g. "b timed"; untimed ones are logged by name alone.
            events.add(name + (timed ? " timed" : ""));
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> params) {
            // The TreeMap sorts the keys so the text is stable, e.g. "d {int1=5, string1=y}".
            events.add(name + " " + new TreeMap<>(params));
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }
}
