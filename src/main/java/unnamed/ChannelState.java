/*
 * Pairs a ChannelSource with a ChannelSink and tracks opened, closed and paused flags, bytes read,
 * and a 64-byte ScratchBuffer.
 */
package unnamed;

public final class ChannelState {
  public final ChannelSource source;
  public final ChannelSink sink;
  public final ScratchBuffer pool;
  public boolean opened;
  public boolean closed;
  public boolean paused;
  public long bytesRead;

  public ChannelState(ChannelSource source, ChannelSink sink) {
    this.source = source;
    this.sink = sink;
    this.pool = new ScratchBuffer(64, new byte[64]);
  }
}
