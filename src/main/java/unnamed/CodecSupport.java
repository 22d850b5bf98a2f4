/*
 * Offers a fallback decoder mime type for a format; a null or any other mime type gives null
 * rather than throwing, because equals is called on the constant.
 */
package unnamed;

public final class CodecSupport {
    /**
     * The other mime type whose codec also decodes this format: an E-AC-3 decoder plays E-AC-3 JOC.
     */
    public static String alternativeMimeType(TrackFormat format) {
        return "audio/eac3-joc".equals(format.mimeType) ? "audio/eac3" : null;
    }
}
