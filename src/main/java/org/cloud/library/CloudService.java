package org.cloud.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CloudBootstrap;
import unnamed.CloudConfig;

/**
 * The library's service in the main process, which the other processes start and hand their
 * recorded keys to.
 */
public class CloudService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String[] keys = intent != null ? intent.getStringArrayExtra("keys") : null;
        if (keys != null) {
            CloudBootstrap.addRecordedKeys(keys);
        }
        return START_NOT_STICKY;
    }

    public static class Starter {
        /**
         * Starts the service, and with it the main process.
         */
        public static void start() {
            Context context = CloudConfig.getContext();
            context.startService(new Intent(context, CloudService.class));
        }

        public static void start(String... keys) {
            Context context = CloudConfig.getContext();
            context.startService(new Intent(context, CloudService.class).putExtra("keys", keys));
        }
    }
}
