/*
 * Tests media helpers: AudioSpeedProcessor buffer and pitch routines, BufferedLoadControl load
 * budgeting and start thresholds, a clock-driven DelayedExecutor, and forwarding wrappers. It also
 * covers a Binder-based PlayerProxy and TaskRunner tags for clamping positions, matching codecs
 * and building renderers. The helper processor sets only channel and frame counts on a fresh
 * SpeedChangeState. The helper pcm packs 16-bit samples into a buffer that is ready to read.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    private static AudioSpeedProcessor processor(int channels, int frames) {
        SpeedChangeState s = new SpeedChangeState();
        s.channelCount = channels;
        s.bufferFrameCount = frames;
        return new AudioSpeedProcessor(s);
    }

    /**
     * Each value is narrowed to a short and written as two big-endian bytes. flip then sets the
     * limit to the bytes written and the position to zero.
     */
    private static ByteBuffer pcm(int... v) {
        ByteBuffer b = ByteBuffer.allocate(v.length * 2);
        for (int x : v) {
            b.putShort((short) x);
        }
        b.flip();
        return b;
    }

    @Test
    public void speedProcessorReadsFindsPitchAndOverlaps() {
        AudioSpeedProcessor p = processor(1, 8);
        ByteBuffer in = pcm(0, 100, 0, -100);
        // Eight bytes are four mono 16-bit samples, so reading them consumes the whole buffer.
        p.readInput(8, in);
        assertEquals(8, in.position());
        // Setting inputFrameCount to 4 places the second read after the first four samples. flip
        // rewinds the exhausted buffer so the same samples are read again.
        p.config.inputFrameCount = 4;
        p.readInput(8, in.flip());
        // The samples 0, 100, 0, -100 repeat every 4 frames, so 4 is the expected best period in
        // the range 2 to 4.
        assertEquals(4, p.findPitchForInput(0, 2, 4));
        p.overlapAdd(4, 1, 0, 0, 2);
        assertArrayEquals(new short[] {0, 50, 0, 50}, Arrays.copyOf(p.outputBuffer, 4));
        AudioSpeedProcessor loud = processor(1, 1600);
        for (int i = 0; i < 1600; i++) {
            // A 70 Hz sine sampled at 44100 Hz repeats every 44100 / 70 = 630 samples. That period
            // lies inside the searched range 583 to 671.
            loud.inputBuffer[i] = (short) (24000 * Math.sin(2 * Math.PI * 70 * i / 44100.0));
        }
        assertEquals(630, loud.findPitchForInput(0, 583, 671));
    }

    @Test
    public void speedProcessorAveragesClearsGrowsInterpolatesAndWrites() {
        AudioSpeedProcessor p = processor(2, 8);
        // Thirty-two bytes give eight stereo frames: (0,0), (100,50), (0,0), (-100,-50), repeated
        // twice.
        p.readInput(32, pcm(0, 0, 100, 50, 0, 0, -100, -50, 0, 0, 100, 50, 0, 0, -100, -50));
        p.averagePitch(0, 1);
        // Frame 1 holds (100,50), and averaging its two channels gives (100 + 50) / 2 = 75.
        assertEquals(75, p.averageBuffer[1]);
        assertEquals(4, p.findPitchPeriodAverage(2, 4));
        // With a factor of 2, two frames are averaged across both channels. Frames 0 and 1 give (0
        // + 0 + 100 + 50) / 4 = 37 under integer division. Frames 2 and 3 give -150 / 4 = -37,
        // since Java truncates toward zero.
        p.averagePitch(0, 2);
        assertEquals(37, p.averageBuffer[0]);
        assertEquals(-37, p.averageBuffer[1]);
        p.clearInput(3, 1);
        assertEquals(50, p.inputBuffer[3]);
        assertEquals(0, p.inputBuffer[7]);
        short[] input = p.inputBuffer;
        p.config.inputFrameCount = 1;
        // One frame is already held, so room for 7 more fits the 8-frame buffer and the array must
        // stay the same object.
        p.growInputBuffer(7);
        assertSame(input, p.inputBuffer);
        p.growInputBuffer(8);
        // (8 * 3 / 2 + 8) frames of 2 channels
        assertEquals(40, p.inputBuffer.length);
        // Growing keeps the samples already read: index 10 still holds the 100 from the earlier
        // input.
        assertEquals(100, p.inputBuffer[10]);
        p.previousBuffer[3] = 100;
        p.previousBuffer[4] = 40;
        p.previousBuffer[5] = 200;
        p.config.newRatePosition = 1;
        p.config.outputFrameCount = 1;
        p.interpolateOutput(1, 1, 4);
        ByteBuffer out = ByteBuffer.allocate(8);
        // Two stereo frames take 8 bytes. The second frame holds the interpolated values 10 and
        // 125 expected from the previous-buffer samples set above.
        p.writeOutput(2, out);
        assertEquals(8, out.position());
        assertEquals(10, out.getShort(4));
        assertEquals(125, out.getShort(6));
    }

    /**
     * Converts whole seconds to the microsecond value LoadState takes; the flag is false.
     */
    private static LoadState at(long seconds) {
        return new LoadState(seconds * 1000000L, false);
    }

    @Test
    public void loadControlBudgetsLoadsByBandAndStartsPlayback() {
        BufferedLoadControl c = new BufferedLoadControl();
        // The null choice is expected to be skipped, and track types 1 and 2 together give a
        // target of 2200 units of 65536.
        c.onTracksSelected(at(0), new TrackChoice[] {() -> new TrackGroup(1), null, () -> new TrackGroup(2)});
        assertEquals(2200 * 65536, c.allocator.targetSize);
        // The checks trace hysteresis. At 10 s it loads. At 20 s it loads only while fewer than
        // 2200 units are allocated, and once stopped it stays stopped at 20 s even with nothing
        // allocated. Dropping to 10 s resumes loading, and 31 s never loads.
        assertTrue(c.shouldContinueLoading(at(10)));
        c.allocator.allocatedCount = 2199;
        assertTrue(c.shouldContinueLoading(at(20)));
        c.allocator.allocatedCount = 2200;
        assertFalse(c.shouldContinueLoading(at(20)));
        c.allocator.allocatedCount = 0;
        assertFalse(c.shouldContinueLoading(at(20)));
        assertTrue(c.shouldContinueLoading(at(10)));
        assertFalse(c.shouldContinueLoading(at(31)));
        // Playback needs 2.5 s of buffer when the flag is false and 5 s when it is true. The
        // checks sit one microsecond on each side of each threshold.
        assertTrue(c.shouldStartPlayback(new LoadState(2500000L, false)));
        assertFalse(c.shouldStartPlayback(new LoadState(2499999L, false)));
        assertFalse(c.shouldStartPlayback(new LoadState(4999999L, true)));
        assertTrue(c.shouldStartPlayback(new LoadState(5000000L, true)));
    }

    @Test
    public void loadControlFailsOnUnknownTypeAndResets() {
        BufferedLoadControl c = new BufferedLoadControl();
        TrackChoice[] text = {() -> new TrackGroup(3)};
        c.onTracksSelected(at(0), text);
        try {
            // Type 4 is rejected with IllegalStateException, and the target size afterwards is
            // 131072.
            c.onTracksSelected(at(0), new TrackChoice[] {() -> new TrackGroup(4)});
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(131072, c.allocator.targetSize);
        }
        c.shouldContinueLoading(at(10));
        // After onPrepared and a reselection, a 20 s buffer is not loaded. onStopped and
        // onReleased both return the target size to zero.
        c.onPrepared(null);
        c.onTracksSelected(at(0), text);
        assertFalse(c.shouldContinueLoading(at(20)));
        c.onStopped(null);
        assertEquals(0, c.allocator.targetSize);
        c.onTracksSelected(at(0), text);
        c.onReleased(null);
        assertEquals(0, c.allocator.targetSize);
    }

    @Test
    public void delayedExecutorRunsTasksOnceDue() {
        StringBuilder ran = new StringBuilder();
        // Runnable::run executes each due task on the calling thread, so its effect is visible as
        // soon as runDueTasks returns.
        DelayedExecutor e = new DelayedExecutor(Runnable::run);
        e.postDelayed(() -> ran.append('c'), 200);
        e.postDelayed(() -> ran.append('b'), 100);
        // Tasks are posted out of order. Only the zero-delay task is due before the Robolectric
        // clock is advanced, and each 100 ms step releases the next one.
        e.postDelayed(() -> ran.append('a'), 0);
        e.runDueTasks();
        assertEquals("a", ran.toString());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        e.runDueTasks();
        assertEquals("ab", ran.toString());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        e.runDueTasks();
        assertEquals("abc", ran.toString());
        // Three tasks with equal delays become due together and are expected to run in posting
        // order: d, e, f.
        for (char c = 'd'; c <= 'f'; c++) {
            char task = c;
            e.postDelayed(() -> ran.append(task), 100);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        e.runDueTasks();
        assertEquals("abcdef", ran.toString());
    }

    @Test
    public void forwardingExtractorForwardsEveryCall() {
        PositionPoints points = new PositionPoints();
        // Each TimeSource method returns a distinct value, so the assertions show that every call
        // on the extractor reaches it. getPosition must pass through the argument 7.
        ForwardingExtractor e = new ForwardingExtractor(new TimeSource() {
            public long now() {
                return 42;
            }

            public PositionPoints getPosition(long timeUs) {
                return timeUs == 7 ? points : null;
            }

            public boolean isSeekable() {
                return true;
            }

            public boolean isAvailable() {
                return true;
            }
        }) {};
        assertEquals(42, e.now());
        assertSame(points, e.getPosition(7));
        assertTrue(e.isSeekable());
        assertTrue(e.isAvailable());
    }

    @Test
    public void playerProxySendsCodesWithTokenAndListenerBinder() {
        List<Object> sent = new ArrayList<>();
        // The local Binder receives each transaction. It checks the "player" interface token, logs
        // the code, and for code 1 also reads the binder the proxy wrote.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("player");
                sent.add(code);
                if (code == 1) {
                    sent.add(data.readStrongBinder());
                }
                return true;
            }
        };
        PlayerProxy proxy = new PlayerProxy(remote, "player", 0);
        PlayerListener listener = new PlayerListener(new Player(new AnalyticsDispatcher()));
        proxy.stop();
        proxy.start();
        proxy.release();
        proxy.reset();
        proxy.setListener(listener);
        // The call order maps to codes: stop 2, start 3, release 5, reset 4, and setListener 1
        // followed by the listener object itself.
        assertEquals(Arrays.asList(2, 3, 5, 4, 1, listener), sent);
    }

    @Test
    public void clampPositionGivesSampleIndexInsideStream() {
        TaskRunner r = new TaskRunner(0, new AudioStreamInfo(44100, 30000));
        // 500000 µs at 44100 Hz is 0.5 s, which is sample 22050.
        assertEquals(22050, r.clampPosition(500000));
        // A negative time clamps to 0. One second would be sample 44100, so it clamps to 29999,
        // the last index of 30000 samples.
        assertEquals(0, r.clampPosition(-1000));
        assertEquals(29999, r.clampPosition(1000000));
    }

    @Test
    public void matchesCandidateNeedsMimeOrAlternativeAndSupport() {
        TaskRunner joc = new TaskRunner(0, new TrackFormat("audio/eac3-joc"));
        List<String> decodesJoc = Arrays.asList("audio/eac3-joc");
        // A codec matches when its MIME equals the format's or is audio/eac3, and only if its
        // supported list includes audio/eac3-joc. Hence audio/ac3 fails even with that support.
        assertEquals(1, joc.matchesCandidate(new CodecInfo("audio/eac3-joc", decodesJoc)));
        assertEquals(1, joc.matchesCandidate(new CodecInfo("audio/eac3", decodesJoc)));
        assertEquals(0, joc.matchesCandidate(new CodecInfo("audio/eac3", Arrays.asList("audio/eac3"))));
        assertEquals(0, joc.matchesCandidate(new CodecInfo("audio/ac3", decodesJoc)));
    }

    @Test
    public void createRenderersAppendsExtraRendererAfterBase() {
        MediaRenderer a = new MediaRenderer() {};
        // The factory returns only the base renderer. createRenderers is expected to append an
        // ExtraRenderer that holds the same setup object.
        RendererSetup setup = new RendererSetup((h, l1, l2, l3, l4) -> new MediaRenderer[] {a});
        MediaRenderer[] all = new TaskRunner(0, setup).createRenderers(null, null, null, null, null);
        assertEquals(2, all.length);
        assertSame(a, all[0]);
        assertSame(setup, ((ExtraRenderer) all[1]).setup);
    }
}
