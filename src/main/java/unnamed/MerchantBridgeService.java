/*
 * Client side of a Binder interface with a single call: exchange sends a path, an encoded JSON
 * string and a channel to a remote service and returns the string it replies with. The proxy wraps
 * the remote IBinder, writes the interface token and the three strings in that order into a
 * Parcel, transacts with code 1, rethrows any exception the remote side reported, and then reads
 * one string from the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MerchantBridgeService extends IInterface {

    String exchange(String path, String encJson, String channel) throws RemoteException;

    public abstract static class MerchantBridgeStub extends Binder implements MerchantBridgeService{

        public static final int FALLBACK_CODE;

        static {
            FALLBACK_CODE = 0;
        }

        public static class MerchantBridgeProxy implements MerchantBridgeService{

            public IBinder remote;

            public MerchantBridgeProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String exchange(String path, String encJson, String channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valdano.app.external.sdksupport.MerchantBridge");
                    _data.writeString(path);
                    _data.writeString(encJson);
                    _data.writeString(channel);

                    boolean status = this.remote.transact(MerchantBridgeStub.TRANSACTION_code, _data, _reply, 0);

                    if (!status) {
                        int fallback = MerchantBridgeStub.FALLBACK_CODE;
                    }

                    // readException has to come before readString, because it consumes the reply's
                    // status header and rethrows any exception the service sent back.
                    _reply.readException();
                    String encodString = _reply.readString();
                    return encodString;
                } finally {
                    // Both parcels come from Parcel.obtain's pool, so they are recycled on every
                    // path, including when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        private static final int TRANSACTION_code = 1;

    }
}
