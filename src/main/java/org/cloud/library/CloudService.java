package org.cloud.library;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CloudService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class a {
        public static void a() {
        }

        public static void a(String... keys) {
        }
    }
}
