/*
 * Declares a one-method binder interface that delivers a result Bundle across processes, with a
 * stub for the receiving side and a proxy for the calling side. asInterface hands back the local
 * stub when the binder belongs to this process, or otherwise a proxy. The proxy writes onResult
 * into a transaction, and the remote stub's onTransact unpacks it.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AlexCallback extends IInterface {

    void onResult(Bundle bundle) throws RemoteException;

    abstract class AlexCallbackStub extends Binder implements AlexCallback {
        /**
         * Interface token that the proxy writes and the stub checks; both sides must use the same
         * string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "org.alex.analytics.IAlexCallback";
        static final int TRANSACTION_onResult = 1;

        public AlexCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AlexCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Falls back to a proxy when the binder lives in another process or its local
            // interface is not an AlexCallback.
            return (local == null || !(local instanceof AlexCallback)) ? new AlexCallbackProxy(binder) : (AlexCallback) local;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int tells whether a Bundle follows. A value of 0 delivers null,
                    // matching how the proxy writes a null argument.
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class AlexCallbackProxy implements AlexCallback {
            private IBinder remote;

            AlexCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous. readException rethrows any exception the
                    // stub wrote, and the finally block recycles both parcels even on failure.
                    this.remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
