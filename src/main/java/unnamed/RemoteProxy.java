/*
 * A subclass builds a request with obtainData, writes its arguments into that parcel, and then
 * hands it to sendTransaction with a transaction code. sendTransaction consumes and recycles the
 * parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends transactions with this proxy's interface token to a remote binder.
 */
public class RemoteProxy {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    protected RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    protected Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token goes first, so the remote side can check it before it reads any
        // arguments.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    protected void sendTransaction(Parcel data, int code) {
        try {
            // Flags 0 makes this a blocking call, and the null reply parcel means any data the
            // remote side returns is discarded.
            this.binder.transact(code, data, null, 0);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so subclass methods need no throws clause.
            throw new RuntimeException(e);
        } finally {
            // Recycling in finally returns the parcel to the pool even when the call fails, so the
            // parcel must not be used after this call.
            data.recycle();
        }
    }
}
