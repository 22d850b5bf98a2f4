/*
 * Serialises cues into a byte array with DataOutputStream: an 8-byte duration, a 4-byte count,
 * then one length-prefixed UTF string per cue.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public final class CueEncoder {
    /**
     * Writes the duration, the cue count and each cue's text, in order.
     */
    public static byte[] encode(List cues, long durationUs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            // The count comes before the entries so a reader knows how many strings follow.
            out.writeInt(cues.size());
            for (Object cue : cues) {
                // Each cue is written as its toString form; writeUTF throws when the modified
                // UTF-8 form exceeds 65535 bytes.
                out.writeUTF(String.valueOf(cue));
            }
        } catch (IOException e) {
            // Any IOException, such as from an overlong cue string, surfaces unchecked.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
