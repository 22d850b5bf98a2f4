/*
 * Holds a final reference to its Player; the Binder base class gives each listener its own local
 * IBinder identity.
 */
package unnamed;

import android.os.Binder;

/**
 * Listens to one player; it travels to a remote player as its own binder.
 */
public class PlayerListener extends Binder {
    public final Player player;

    public PlayerListener(Player player) {
        this.player = player;
    }
}
