/*
 * Declares the binder interface of the analytics service: sessions, batched and realtime events,
 * page start and end, callbacks, config values and the enabled and debug switches. Stub is the
 * service-side base. Its constructor attaches the stub under its descriptor, so a local
 * queryLocalInterface with that descriptor returns the stub itself, and asBinder returns the same
 * object.
 */
package unnamed;


import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlexService extends IInterface {
    void startSession(String session) throws RemoteException;

    /**
     * logRealtimeEvent takes the same arguments as logEvent; LokiCore passes priority 0 and false
     * for enhance and batch to both.
     */
    void logEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                  boolean enhance, boolean batch) throws RemoteException;

    void logRealtimeEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                          boolean enhance, boolean batch) throws RemoteException;

    void startPage(String page) throws RemoteException;

    void endPage(String page) throws RemoteException;

    int updateActivityCount(int count, int pid) throws RemoteException;

    int getSessionCount() throws RemoteException;

    void registerCallback(AlexCallback callback) throws RemoteException;

    void unregisterCallback(AlexCallback callback) throws RemoteException;

    void reportBundle(Bundle bundle) throws RemoteException;

    void setConfigValue(int index, int value) throws RemoteException;

    long getConfigLong(int thresholdIndex) throws RemoteException;

    boolean getConfigFlag(int thresholdIndex) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    boolean isDebug() throws RemoteException;

    void setDebug(boolean enabled) throws RemoteException;

    abstract class Stub extends Binder implements IAlexService {
        /**
         * attachInterface registers the stub under this string, and queryLocalInterface returns
         * the stub only for an exact match.
         */
        private static final String DESCRIPTOR = "org.alex.analytics.IAlexService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
