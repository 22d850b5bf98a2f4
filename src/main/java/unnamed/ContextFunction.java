/*
 * Computes some object from a given Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFunction {
    Object apply(Context context);
}
