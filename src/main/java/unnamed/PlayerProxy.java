/*
 * Binder proxy for PlayerControl. Each call obtains a data Parcel and sends it through
 * sendTransaction with a fixed code: 1 setListener, 2 stop, 3 start, 4 reset and 5 release.
 * setListener first writes the listener into the parcel as an interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class PlayerProxy extends RemoteProxy implements PlayerControl {
    @Override
    public final void stop() {
        sendTransaction(obtainData(), 2);
    }

    @Override
    public final void start() {
        sendTransaction(obtainData(), 3);
    }

    @Override
    public final void release() {
        sendTransaction(obtainData(), 5);
    }

    @Override
    public final void setListener(PlayerListener listener) {
        Parcel parcel = obtainData();
        ParcelUtils.writeInterface(parcel, listener);
        sendTransaction(parcel, 1);
    }

    @Override
    public final void reset() {
        sendTransaction(obtainData(), 4);
    }

    public PlayerProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
