/*
 * Holds a four-entry sample-rate table and header, flag and frame-count state for this TagReader.
 */
package unnamed;

public final class AudioConfig extends TagReader {
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};
    public boolean flagSet;
    public int frameCount;
    public boolean headerRead;

    public AudioConfig(Object obj) {
        super(obj);
    }
}
