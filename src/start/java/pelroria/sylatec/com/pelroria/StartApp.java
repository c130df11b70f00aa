package pelroria.sylatec.com.pelroria;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CloudBootstrap;

/**
 * Starts the app under Robolectric as a device would: Robolectric has already built
 * PelroRiaApplication from the manifest (attachBaseContext, onCreate); this runs InitProvider at
 * its authority, then keeps the main looper turning for start.seconds while the SDKs work against
 * the stand-in server. The app's log goes to stdout (robolectric.logging), the server prints
 * what it receives.
 */
public class StartApp extends AppTest {
    @Test
    public void run() throws Exception {
        placeCloudUrlConfig();

        startSdks();
        boolean networkUp = false;
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(Long.getLong("start.seconds", 20));
        while (System.currentTimeMillis() < end) {
            if (!networkUp && CloudBootstrap.getReadyFlag().get()) {
                // the network comes up, as the platform tells a device's apps
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                networkUp = true;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
