/*
 * Static helper that writes an IBinder into a Parcel as a strong binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelUtils {
    public static void writeInterface(Parcel parcel, IBinder value) {
        parcel.writeStrongBinder(value);
    }
}
