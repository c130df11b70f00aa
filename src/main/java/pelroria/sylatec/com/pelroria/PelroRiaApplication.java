/*
 * Application subclass that sets up the app's analytics and deep-link libraries once per process.
 * attachBaseContext installs MultiDex right after the base context is attached, before onCreate
 * runs. onCreate then reads the Flurry API key from manifest meta-data, starts Branch, and builds
 * the Flurry agent with logging, uncaught-exception capture and a listener that logs session
 * starts.
 */
package pelroria.sylatec.com.pelroria;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import io.branch.referral.Branch;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

public class PelroRiaApplication extends Application
{
    @Override
    public void onCreate()
    {
        Log.i("PelroRia", "PelroRia =========== Init Application");
        super.onCreate();

        ApplicationInfo info = null;
        try
        {
            // GET_META_DATA is needed for info.metaData to be filled in; if the lookup throws
            // NameNotFoundException, the catch just prints it and neither Branch nor Flurry is set
            // up.
            info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String flurryKey = metaData.getString("sylatec_flurrykey");
            Log.i("PelroRia", "PelroRia =========== Flurry Key Got "+flurryKey);
            // Branch is set up before the Flurry agent is built, so both start within onCreate after
            // super.onCreate.
            Branch.getAutoInstance(this);
            Branch.disableInstantDeepLinking(true);
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {
                            Log.d("PelroRia", "PelroRia===========  FlurryAgentListener.onSessionStarted() called");
                        }
                    })
                    .build(this, flurryKey);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate so that the secondary dex files can be loaded before
        // any other application code refers to classes in them.
        MultiDex.install(this);
    }
}
