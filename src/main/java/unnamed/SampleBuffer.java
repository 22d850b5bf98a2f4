/*
 * Immutable holder of an int mode fixed at construction.
 */
package unnamed;

public final class SampleBuffer {
    public final int mode;

    public SampleBuffer(int mode) {
        this.mode = mode;
    }
}
