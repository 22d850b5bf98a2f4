/*
 * Immutable description of a track's input and output formats, renderer and track indexes, DRM
 * session, timeline and associated values. withDrmSession copies every field except the session
 * into a new instance.
 */
package unnamed;

import java.util.Objects;

public final class TrackSetup {
    public final int rendererIndex;
    public final TrackFormat inputFormat;
    public final TrackFormat outputFormat;
    public final PlaybackTimeline timeline;
    public final int trackIndex;
    public final DrmSessionRef drmSession;
    public final FrozenList clock;
    public final Object tag;

    public TrackSetup(TrackFormat inputFormat, TrackFormat downstreamFormat, int rendererIndex, int trackIndex, DrmSessionRef drmSession, PlaybackTimeline timeline, FrozenList positions, Object decodingPolicy) {
        super();
        this.inputFormat = inputFormat;
        this.outputFormat = downstreamFormat;
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.drmSession = drmSession;
        this.timeline = timeline;
        // The positions argument is stored in clock, and decodingPolicy in tag.
        this.clock = positions;
        this.tag = decodingPolicy;
    }

    public final TrackSetup withDrmSession(DrmSessionRef newSession) {
        int rendererIndex = this.rendererIndex;
        int trackIndex = this.trackIndex;
        return new TrackSetup(this.inputFormat, this.outputFormat, rendererIndex, trackIndex, newSession, this.timeline, this.clock, this.tag);
    }

    public final boolean isRawAudio() {
        // Objects.equals makes a null mimeType give false, but inputFormat itself must not be
        // null.
        return Objects.equals(this.inputFormat.mimeType, "audio/raw");
    }
}
