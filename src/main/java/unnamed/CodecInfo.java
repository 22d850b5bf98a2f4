/*
 * Describes a codec by its mime type and the list of format mime types it accepts.
 */
package unnamed;

import java.util.List;

public final class CodecInfo {
    public final String mimeType;
    public final List<String> formatMimeTypes;

    public CodecInfo(String mimeType, List<String> formatMimeTypes) {
        this.mimeType = mimeType;
        this.formatMimeTypes = formatMimeTypes;
    }

    /**
     * True when this codec decodes the format's mime type.
     */
    public boolean supportsFormat(TrackFormat format, boolean flag) {
        // The boolean argument is ignored; matching is an exact, case-sensitive equals lookup in
        // formatMimeTypes.
        return this.formatMimeTypes.contains(format.mimeType);
    }
}
