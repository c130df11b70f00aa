package pelroria.sylatec.com.pelroria;

import android.app.Application;

import com.sylatec.InitProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import standin.CloudAnswers;
import standin.StandInServer;
import unnamed.ConfigCache;
import unnamed.ConfigNames;
import unnamed.PayloadBuilder;
import unnamed.PayloadBytes;

/**
 * The shared setup: the app as Robolectric boots it from the manifest, and the stand-in server
 * that the vendor host names point at. Conscrypt stays out: with it as the first provider the JDK's
 * TLS, which the stand-in server and HttpURLConnection use here, fails to start.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    public static final String AUTHORITY = "pelroria.sylatec.com.pelroria.initprovider";
    protected static StandInServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        server.clear();
    }

    /**
     * Places the cached URL config that points the cloud request at the stand-in server: its
     * built-in addresses are hidden in the code.
     */
    protected void placeCloudUrlConfig() {
        PayloadBuilder url = new PayloadBuilder();
        int at = url.createString("https://xalyk-api.appvendor.example" + CloudAnswers.UTAG_PATH);
        url.startTable(1);
        url.addOffsetSlot(0, at, 0);
        url.finish(url.endTable());
        ConfigCache.save(app, ConfigNames.urlConfig, PayloadBytes.toByteArray(url));
    }

    /** Runs InitProvider at its authority, as the platform does when the process starts. */
    protected static InitProvider startSdks() {
        return Robolectric.setupContentProvider(InitProvider.class, AUTHORITY);
    }
}
