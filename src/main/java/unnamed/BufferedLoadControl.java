/*
 * Decides whether a player keeps loading media and when playback may start, from the buffered
 * duration and a byte budget. onTracksSelected adds up a budget for each selected track's type
 * into allocatedBytes and sets it as the allocator's target size. shouldContinueLoading compares
 * the buffered duration with the min and max thresholds, and the allocator's used bytes with that
 * budget, and stores the answer in isBuffering. onStopped and onReleased clear the budget, the
 * flag and the allocator target, while onPrepared clears only the budget and the flag.
 */
package unnamed;

public final class BufferedLoadControl implements LoadPolicy {
    public final PooledAllocator allocator = new PooledAllocator();
    /**
     * These thresholds are compared directly with LoadState.bufferedDurationUs, so they share its
     * unit.
     */
    public long minBufferUs = 15000000L;
    public long maxBufferUs = 30000000L;
    public long bufferForPlaybackUs = 2500000L;
    public long bufferForRebufferUs = 5000000L;
    /**
     * Result of the last shouldContinueLoading call, so loading between the two thresholds carries
     * on only if it was already running.
     */
    public boolean isBuffering;
    /**
     * Sum of the per-type budgets from the last track selection, or 0 after any reset.
     */
    public int allocatedBytes;

    @Override
    public final void onStopped(PlayerToken player) {
        this.allocatedBytes = 0;
        this.isBuffering = false;
        final PooledAllocator allocator = this.allocator;
        // Locks the allocator, the same monitor that shouldContinueLoading holds while it reads
        // allocatedCount.
        synchronized (allocator) {
            allocator.setTargetSize(0);
        }
    }

    @Override
    public final boolean shouldContinueLoading(LoadState state) {
        // Band of the buffered duration: 0 above max, 1 from min up to and including max, 2 below
        // min.
        int n;
        long d = state.bufferedDurationUs;
        long maxBufferUs = this.maxBufferUs;
        if (d > maxBufferUs) {
            n = 0;
        } else {
            n = ((d < this.minBufferUs) ? 2 : 1);
        }
        final PooledAllocator allocator = this.allocator;
        int totalBytes;
        synchronized (allocator) {
            // each allocation is 64 KiB
            totalBytes = allocator.allocatedCount * 65536;
        }
        final int allocatedBytes = this.allocatedBytes;
        // Below min, loading always continues. Above max, it always stops. In between, it
        // continues only if it was already loading and used bytes are under budget. Example:
        // budget 13107200, 100 allocations = 6553600 bytes, previously loading, so the result is
        // true. With a budget of 0 after a reset, the middle band never continues.
        boolean isBuffering = n == 2 || (n == 1 && this.isBuffering && totalBytes < allocatedBytes);
        this.isBuffering = isBuffering;
        return isBuffering;
    }

    @Override
    public final long getBackBufferDurationUs() {
        return 0L;
    }

    @Override
    public final BufferAllocator getAllocator(PlayerToken player) {
        return this.allocator;
    }

    @Override
    public final boolean shouldStartPlayback(LoadState state) {
        long minimumBufferDurationUs;
        if (state.rebuffering) {
            minimumBufferDurationUs = this.bufferForRebufferUs;
        } else {
            minimumBufferDurationUs = this.bufferForPlaybackUs;
        }
        // A threshold of zero or less lets playback start at once. Example: not rebuffering,
        // threshold 2500000, buffered 3000000, so the result is true.
        return minimumBufferDurationUs <= 0L || state.bufferedDurationUs >= minimumBufferDurationUs;
    }

    @Override
    public final void onReleased(PlayerToken player) {
        this.allocatedBytes = 0;
        this.isBuffering = false;
        final PooledAllocator allocator = this.allocator;
        synchronized (allocator) {
            allocator.setTargetSize(0);
        }
    }

    @Override
    public final void onTracksSelected(LoadState state, final TrackChoice[] array) {
        // Cleared first so the budget reflects only this selection. Null entries add nothing.
        this.allocatedBytes = 0;
        for (TrackChoice selection : array) {
            if (selection != null) {
                int allocatedBytes = this.allocatedBytes;
                int bytes;
                // buffer budget depends on the track type of the selection
                switch (selection.getGroup().trackType) {
                    case 0: {
                        bytes = 144310272;
                        break;
                    }
                    case 1: {
                        bytes = 13107200;
                        break;
                    }
                    case 2: {
                        bytes = 131072000;
                        break;
                    }
                    case 3:
                    case 5:
                    case 6: {
                        bytes = 131072;
                        break;
                    }
                    default: {
                        // If Checks.fail returns, the method leaves with allocatedBytes holding
                        // the partial sum and the allocator target unchanged.
                        Checks.fail();
                        return;
                    }
                }
                this.allocatedBytes = allocatedBytes + bytes;
            }
        }
        // Example: one type-1 and one type-3 selection give a target of 13107200 + 131072 =
        // 13238272.
        this.allocator.setTargetSize(this.allocatedBytes);
    }

    @Override
    public final void onPrepared(PlayerToken player) {
        // Unlike onStopped and onReleased, the allocator target is left as it was.
        this.allocatedBytes = 0;
        this.isBuffering = false;
    }
}
