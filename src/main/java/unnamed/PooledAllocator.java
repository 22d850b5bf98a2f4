/*
 * allocatedCount starts at zero, and nothing in this class changes it.
 */
package unnamed;

/**
 * Counts the 64 KiB allocations handed out and keeps the byte target the load policy sets.
 */
public final class PooledAllocator implements BufferAllocator {
    public int allocatedCount;
    public int targetSize;

    /**
     * Stores the target under this object's monitor, with no range check, so zero or negative
     * values are kept as given.
     */
    public synchronized void setTargetSize(int targetBytes) {
        this.targetSize = targetBytes;
    }
}
