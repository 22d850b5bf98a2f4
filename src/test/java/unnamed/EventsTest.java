/*
 * Exercises event dispatch with Robolectric. DispatchTask and NetworkTask route codes through
 * relays and forwarders into listeners registered on an AnalyticsDispatcher. TaskRunner's
 * applyToTarget and accept are checked against records, listener callbacks, cue sinks and sample
 * collectors, with the integer tag choosing the behaviour. Each test builds its own objects, so no
 * state carries between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void dispatchTaskSendsEachCodeEventToEveryListener() {
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher();
        StringBuilder seen = new StringBuilder();
        MessageListener listener = new MessageListener() {
            public void onMessage(int what, Object event) {
                // T, A or R: ListenerEventTask, ListenerEventAction or ListenerEventRelay
                seen.append(event.getClass().getSimpleName().charAt(13)).append(what).append(' ');
            }

            public void onComplete() {
            }
        };
        // Registering the same listener twice is why every entry in the expected string appears as
        // a pair: each event reaches the list once per registration.
        dispatcher.listeners.add(listener);
        dispatcher.listeners.add(listener);
        RendererEventRelay relay = new RendererEventRelay(new PlayerListener(new Player(dispatcher)));
        // Each code from 0 to 8 yields one event, so there are nine pairs in order. For example,
        // code 0 gives a T event with what 20, and code 2 gives an R event with what 21.
        for (int code = 0; code <= 8; code++) {
            new DispatchTask(relay, null, code).run();
        }
        assertEquals("T20 T20 A11 A11 R21 R21 T21 T21 A22 A22 A10 A10 R10 R10 T10 T10 R18 R18 ", seen.toString());
    }

    @Test
    public void networkTaskReportsLoadFailureValueToEventRecord() {
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher();
        EventRecord record = new EventRecord();
        dispatcher.listeners.add(record);
        // The LoadData passed alongside the IOException is expected to reach the record as
        // loadValue, through the forwarder and the dispatcher's listener list.
        new NetworkTask(new SourceEventForwarder(new EventSources(dispatcher)), new Pair<>(2, new PeriodKey()),
                new LoadInfo(), new LoadData("chunk"), new IOException("lost"), true).run();
        assertEquals("chunk", record.loadValue);
    }

    @Test
    public void applyToTargetShiftsAndTagsEventRecord() {
        EventRecord record = new EventRecord();
        // Tag 5 adds the Offset to the record's coordinates, and the two calls add it twice. So x
        // goes 0 to 1.5 to 3, and y goes 0 to -2 to -4.
        TaskRunner shift = new TaskRunner(5, new Offset(1.5f, -2f));
        shift.applyToTarget(record);
        shift.applyToTarget(record);
        SourceInfo info = new SourceInfo();
        // Tag 6 stores the SourceInfo by reference, which assertSame checks rather than equality.
        new TaskRunner(6, info).applyToTarget(record);
        assertEquals(3f, record.x, 0f);
        assertEquals(-4f, record.y, 0f);
        assertSame(info, record.sourceInfo);
    }

    @Test
    public void applyToTargetCallsPlayerEventListenerPerTag() {
        List<Object> seen = new ArrayList<>();
        PlayerEventListener listener = new PlayerEventListener() {
            public void onStateChanged(PlayerState s) {
                seen.add(s);
            }

            public void onOutputAttributes(OutputAttributes a) {
                seen.add(a);
            }

            public void onEventDetails(EventDetails d) {
                seen.add(d);
            }

            public void onSettingsChanged(PlayerSettings s) {
                seen.add(s);
            }

            public void onListChanged(List list) {
                seen.add(list);
            }
        };
        PlayerListener owner = new PlayerListener(new Player(new AnalyticsDispatcher()));
        // Gives the player a known current state, because tag 14 is expected to deliver that state
        // rather than the PlayerListener payload passed in.
        owner.player.currentState = new PlayerState();
        List<Object> payloads = Arrays.asList(new PlayerState(), new OutputAttributes(), new EventDetails(),
                owner, new PlayerSettings(), Arrays.asList("a"));
        // Tags pair by index with the payloads above, so each tag must pick a distinct callback
        // for seen to match in order. Tag 99 is expected to reach onListChanged.
        int[] tags = {11, 12, 13, 14, 15, 99};
        for (int i = 0; i < tags.length; i++) {
            new TaskRunner(tags[i], payloads.get(i)).applyToTarget(listener);
        }
        // Swaps in the value that tag 14 is expected to deliver, so the whole list can be compared
        // at once.
        payloads.set(3, owner.player.currentState);
        assertEquals(payloads, seen);
    }

    @Test
    public void acceptKeepsEveryCueSampleAndOutputsThoseFromStartTime() {
        List<TimedSample> out = new ArrayList<>();
        // The collector is given start time 100, which separates samples that are only kept from
        // those also sent to the consumer.
        SampleCollector collector = new SampleCollector(100L, out::add);
        TaskRunner runner = new TaskRunner(25, collector);
        List<String> cues = Arrays.asList("hi", "there");
        // The cues at 99 come before the start time: they are kept in samples but not output. The
        // cues at 100 are kept and output, with data encoded from the cues and the third argument
        // 7.
        runner.accept(new TimedCues(99L, cues, 5L));
        runner.accept(new TimedCues(100L, cues, 7L));
        assertEquals(2, collector.samples.size());
        assertEquals(Arrays.asList(collector.samples.get(1)), out);
        assertEquals(100L, out.get(0).startTimeUs);
        assertArrayEquals(CueEncoder.encode(cues, 7L), out.get(0).data);
    }

    @Test
    public void acceptForwardsCuesToSinkForOtherTags() {
        List<TimedCues> got = new ArrayList<>();
        TimedCues cues = new TimedCues(0L, Arrays.asList("x"), 1L);
        // With tag 3 and a CueSink target, accept passes the same TimedCues object through
        // unchanged.
        new TaskRunner(3, (CueSink) got::add).accept(cues);
        assertEquals(Arrays.asList(cues), got);
    }
}
