/*
 * Uses a ContentProvider as a startup hook: Android creates providers before Application.onCreate,
 * so onCreate here runs the SDK setup, while query, insert, update, delete and getType do nothing
 * and return null or 0. initSdks sets the order. Version info comes first because later steps read
 * versionCode and versionName, then cloud config, the context holder, statistics, logging and
 * activity tracking, and last a one-time activation event. LibConfig also reads versionCode.
 */
package com.sylatec;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.LokiFacade;
import pelroria.sylatec.com.pelroria.R;
import unnamed.ActivityMonitor;
import unnamed.ActivityLifecycleTracker;
import unnamed.StatisticsSdk;
import unnamed.CloudConfig;
import unnamed.PreferencesUtil;
import unnamed.ContextHolder;

public class InitProvider extends ContentProvider {
    /**
     * These stay 0 and null if loadPackageInfo fails or has not yet run.
     */
    static int versionCode;
    static String versionName;
    static WeakReference appRef;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Application app = (Application) getContext().getApplicationContext();
        initSdks(app);

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Logs XALEX_ACTIVATE once per install, keyed on the a_t_s time in the MainAlex preferences,
     * where 0 means not yet logged. On a fresh install the install and update times match, so the
     * event fires and the current time is saved, and later launches skip the check. After an
     * update the times differ, so nothing is logged or saved and the package lookup repeats on
     * every start.
     */
    private void logActivateIfFirstRun() {
        Context context = getContext();
        SharedPreferences sp = PreferencesUtil.getPreferences(context, "MainAlex");
        long activateTime = sp.getLong("a_t_s", 0);
        if (activateTime == 0) {
            // treated as a first run unless the app was updated since install
            boolean firstRun = true;
            PackageManager packageManager = context.getPackageManager();
            // If the lookup throws, firstRun stays true and the event is still logged.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                firstRun = (packageInfo.firstInstallTime == packageInfo.lastUpdateTime);
            } catch (PackageManager.NameNotFoundException e) {
                /* ignored */
            }
            if (firstRun) {
                AnalyticsUtil.logEventBeforeAgree(AnalyticsUtil.XALEX_ACTIVATE);
                sp.edit().putLong("a_t_s", System.currentTimeMillis()).apply();
            }
        }
    }

    public static void loadPackageInfo(Application app) {
        PackageManager packageManager = app.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            /* ignored */
        }
    }


    private void initSdks(Application app) {
        loadPackageInfo(app);

        {
            //initCloud
            CloudConfig.init(app, versionCode, versionName, false, app.getPackageName());

        }


        {
            // Set up before the statistics, logging and cloud library steps below;
            // AppInfoConfig.getHost and LibConfig take their context from ContextHolder.
            ContextHolder.init(app);
        }


        {
            initStatistics(app);

            // LokiFacade.init runs before initLogging registers the callback and config, and
            // before logActivateIfFirstRun logs through a tracker.
            LokiFacade.init(app);

            initCloudLibrary(app);
        }

        initActivityTracking(app);

        initLogging(app);

        // Runs last, after the trackers it logs through have been set up.
        logActivateIfFirstRun();
    }

    private void initCloudLibrary(Application app) {
        org.cloud.library.CloudLibrary.init(new XalykCloudConfig(this));
    }

    private void initStatistics(Application app) {
        StatisticsSdk.init(app, new AppInfoConfig(this, app, this.getContext().getString(R.string.app_name), versionName, versionCode));
    }

    private void initLogging(Application app) {
        {
            LokiFacade.registerCallback(new CommonParamsFiller(this));
        }
        {
            LokiFacade.initWithConfig(app, MainConfig.class);


        }
    }

    private void initActivityTracking(Application application) {
        ActivityMonitor.init();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }


}
