/*
 * Copies a MotionEvent's x and y when it is constructed.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPoint {
    public final float x;
    public final float y;

    public TouchPoint(MotionEvent ev) {
        x = ev.getX();
        y = ev.getY();
    }
}
