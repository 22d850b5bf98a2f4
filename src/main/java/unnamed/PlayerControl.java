/*
 * Lifecycle commands for a player, plus a setter for its single listener.
 */
package unnamed;

public interface PlayerControl {
    void stop();

    void start();

    void release();

    void setListener(PlayerListener listener);

    void reset();
}
