/*
 * Mutable pair of a byte array and a size, both reassignable.
 */
package unnamed;

public final class ScratchBuffer {
    public int size;
    public byte[] data;

    public ScratchBuffer(int size, byte[] data) {
        this.size = size;
        this.data = data;
    }
}
