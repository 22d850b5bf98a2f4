/*
 * Callbacks a player makes to its load policy: lifecycle notices per player token, track
 * selection, and yes-or-no decisions on loading and starting playback.
 */
package unnamed;

public interface LoadPolicy {
    void onStopped(PlayerToken player);

    boolean shouldContinueLoading(LoadState state);

    long getBackBufferDurationUs();

    BufferAllocator getAllocator(PlayerToken player);

    boolean shouldStartPlayback(LoadState state);

    void onReleased(PlayerToken player);

    void onTracksSelected(LoadState state, TrackChoice[] array);

    void onPrepared(PlayerToken player);
}
