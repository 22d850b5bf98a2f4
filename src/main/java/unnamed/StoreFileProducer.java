/*
 * Immutable bundle of an int kind, a context and a StoreHolder, all set once in the constructor.
 */
package unnamed;

import android.content.Context;

public final class StoreFileProducer {
    public final int kind;
    public final Context context;
    public final StoreHolder holder;

    public StoreFileProducer(int kind, Context context, StoreHolder holder) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
    }
}
