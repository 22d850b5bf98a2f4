/*
 * Holds the encoder configuration that a JSON encoding run draws on.
 */
package unnamed;

public final class EncoderHolder {
    public final JsonEncoderConfig config;

    public EncoderHolder(JsonEncoderConfig config) {
        this.config = config;
    }
}
