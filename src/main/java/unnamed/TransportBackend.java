/*
 * Bundles an encoder holder with a read timeout in milliseconds; the constructor takes the encoder
 * first.
 */
package unnamed;

public final class TransportBackend {
    public final int readTimeoutMs;
    public final EncoderHolder encoder;

    public TransportBackend(EncoderHolder encoder, int readTimeoutMs) {
        this.encoder = encoder;
        this.readTimeoutMs = readTimeoutMs;
    }
}
