/*
 * Drives CloudBootstrap against the test server: it must start and set its ready flag, route
 * broadcasts and key notices to the matching listeners, hold config-fetch events on its handler
 * for five seconds with later events replacing earlier ones, then fetch and apply the server's
 * answer. It also checks the fields of the request body the server received, and that the answer's
 * interval blocks an immediate second fetch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import pelroria.sylatec.com.pelroria.AppTest;
import standin.CloudAnswers;

public class CloudBootstrapTest extends AppTest {
    /**
     * Idles the main looper and sleeps between checks, up to 300 rounds of 50 ms, about 15
     * seconds, before the final assertion.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startAnswersBroadcastsDebouncesAndUpdatesFromTheServer() throws Exception {
        // An event dispatched before start must not leave a message queued once the bootstrap is
        // ready.
        CloudBootstrap.dispatchEvent(CloudEvent.NETWORK_CHANGED);
        placeCloudUrlConfig();
        startSdks();
        poll(() -> CloudBootstrap.getReadyFlag().get());
        MaintenanceHandler handle = CloudBootstrap.getCloudHandle();
        assertFalse(handle.hasMessages(1));

        List<String> greetings = new CopyOnWriteArrayList<>();
        List<String> every = new CopyOnWriteArrayList<>();
        CloudBootstrap.addKeyListener(greetings::add, new String[]{"greeting"});
        CloudBootstrap.addKeyListener(every::add, new String[0]);
        // The receiver-action broadcast queues message 1; broadcastEnsKey reaches only listeners
        // registered with no keys or with that key, so every gets other and greetings stays empty.
        app.sendBroadcast(new Intent(ActionNames.receiverAction).setPackage(app.getPackageName()));
        CloudBootstrap.broadcastEnsKey("other");
        ShadowLooper.idleMainLooper();
        assertTrue(handle.hasMessages(1));
        assertEquals(List.of("other"), every);
        assertTrue(greetings.isEmpty());
        List<String> events = new CopyOnWriteArrayList<>();
        CloudBootstrap.addEventListener(new org.cloud.library.Listeners.EventListener() {
            @Override
            public void onEvent(String key, Map<String, String> value) {
                events.add(key + value);
            }
        }, new String[]{"greeting"});
        // Event listeners hear only the keys they registered for.
        CloudBootstrap.notifyListeners("greeting", Map.of("k", "v"));
        CloudBootstrap.notifyListeners("other", Map.of());
        assertEquals(List.of("greeting{k=v}"), events);

        // A later event replaces the queued one: after NETWORK_CHANGED, only a message carrying it
        // remains.
        CloudBootstrap.dispatchEvent(CloudEvent.PROCESS_STARTED);
        CloudBootstrap.dispatchEvent(CloudEvent.NETWORK_CHANGED);
        assertFalse(handle.hasMessages(1, CloudEvent.PROCESS_STARTED));
        assertTrue(handle.hasMessages(1, CloudEvent.NETWORK_CHANGED));
        // The message waits 5000 ms: at 4900 ms it is still queued, and the next 100 ms releases
        // it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(4900));
        assertTrue(handle.hasMessages(1, CloudEvent.NETWORK_CHANGED));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // After the fetch, greetings holds the one greeting change and every holds other plus the
        // three changed keys, four in all.
        poll(() -> greetings.size() == 1 && every.size() == 4);
        assertEquals("Hello from the stand-in config server", CloudBootstrap.getSetting("greeting", ""));
        assertEquals(3, CloudBootstrap.getSettingInt("retry_count", 0));
        assertEquals("5", CloudBootstrap.getSettingFrom("limits", "max_items", ""));
        assertEquals(1, server.await("/v6/c/u", 1, 5000).size());

        // The first config request must carry the locale, the package as both app id and package,
        // version 1, an empty channel, the device id and sequence 1.
        Map<String, Object> sent = CloudAnswers.readUTag(server.received(CloudAnswers.UTAG_PATH).get(0).body);
        assertEquals(Locale.getDefault().toString(), sent.get("locale"));
        assertEquals(app.getPackageName(), sent.get("app_id"));
        assertEquals(app.getPackageName(), sent.get("package"));
        assertEquals(1, sent.get("version"));
        assertEquals("", sent.get("channel"));
        assertEquals(CloudConfig.getDeviceId(), sent.get("did"));
        assertEquals(1, sent.get("seq"));
        // A freshly built body carries sequence 2, so the counter is kept outside the provider
        // instance.
        assertEquals(2, CloudAnswers.readUTag(new UTagInfoProvider(app, new ConfigProvider()).getBody()).get("seq"));

        // the next event finds the answer's interval not yet over
        handle.handleMessage(handle.obtainMessage(1));
        // Still one request: within the answer's interval the handler does not fetch.
        assertEquals(1, server.received(CloudAnswers.UTAG_PATH).size());
    }
}
