/*
 * Frame carrying an attached file: MIME type, file name, description and raw bytes. It passes an
 * empty id to TaggedFrame.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class MimeAttachment extends TaggedFrame {
    public final String fileName;
    public final String mimeType;
    public final byte[] data;
    public final String description;

    public MimeAttachment(String mimeType, String fileName, String description, byte[] data) {
        super("");

        this.mimeType = mimeType;
        this.fileName = fileName;
        this.description = description;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class otherClass = obj.getClass();
                if (MimeAttachment.class == otherClass) {
                    MimeAttachment other = (MimeAttachment)obj;
                    // mimeType may be null because Objects.equals handles null, but fileName and
                    // description are dereferenced directly, so a null in either throws
                    // NullPointerException here and in hashCode. Arrays.equals compares the bytes
                    // by content, not by array identity.
                    return Objects.equals(this.mimeType, other.mimeType) && this.fileName.equals(other.fileName) && this.description.equals(other.description) && Arrays.equals(this.data, other.data);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String mimeType = this.mimeType;
        int mimeTypeHash;
        if (mimeType != null) {
            mimeTypeHash = mimeType.hashCode();
        } else {
            mimeTypeHash = 0;
        }

        // Uses the same fields in the same order as equals, with 31 as the multiplier and 0 for a
        // null mimeType. Arrays.hashCode is content-based, so two attachments with equal bytes get
        // equal hashes.
        return (((mimeTypeHash + 527) * 31 + this.fileName.hashCode()) * 31 + this.description.hashCode()) * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        // The byte payload is left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.fileName + ", description=" + this.description;
    }
}
