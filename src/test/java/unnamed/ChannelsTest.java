/*
 * Robolectric tests that drive the crash-reporting and ad method channels through
 * CallHandler.onMethodCall with a recording CallResult, and that check key-event replies. Crash
 * tests record outgoing events through a beforeSend hook. Ad tests inspect the static AdState and
 * AdsRuntime, and reset restores them after each test so that tests stay independent.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import java.util.*;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * What is recorded when a handler answers success(null).
     */
    static final List<Object> NONE = Collections.singletonList(null);
    /**
     * What is recorded for an unknown method: the marker that notImplemented adds.
     */
    static final List<Object> NOT_IMPLEMENTED = List.of(Answers.class);

    /**
     * Records every answer in order, so a handler that answers twice shows up as two entries.
     */
    static class Answers extends ArrayList<Object> implements CallResult {
        public void success(Object r) {
            add(r);
        }

        public void notImplemented() {
            add(Answers.class);
        }
    }

    static Answers call(CallHandler h, String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        // Arguments arrive as alternating keys and values; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            args.put((String) kv[i], kv[i + 1]);
        }
        Answers a = new Answers();
        h.onMethodCall(new PlatformCall(method, args), a);
        return a;
    }

    static String frames(SentryException x) {
        StringBuilder s = new StringBuilder();
        for (SentryStackFrame f : x.getStacktrace().getFrames()) {
            // Joining the filenames in list order turns the frame order into one comparable
            // string.
            s.append(f.getFilename()).append(' ');
        }
        return s.toString().trim();
    }

    /** The events that the installed SDK would send; none leaves this machine. */
    static List<SentryEvent> captured() {
        List<SentryEvent> events = new ArrayList<>();
        // Hooks the options of the currently installed SDK, so it must run after install;
        // returning null keeps each recorded event from being sent.
        Sentry.getCurrentScopes().getOptions().setBeforeSend((event, hint) -> {
            events.add(event);
            return null;
        });
        return events;
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    static void awaitInit() throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, because initialization finishes on
        // its own schedule.
        for (int i = 0; i < 500 && AdsRuntime.getInstance().initializedFor == null; i++) {
            Thread.sleep(10);
        }
    }

    @After
    public void reset() {
        // Static state survives between tests, so each field is put back to its starting value
        // here.
        Sentry.close();
        AdState.initialized = false;
        AdState.loadedAd = null;
        AdState.loadedCustomData = null;
        AdsRuntime.getInstance().requestConfig = null;
        AdsRuntime.getInstance().initializedFor = null;
    }

    @Test
    public void crashChannelInstallsAndReportsEvent() {
        ServiceFactory f = new ServiceFactory(RuntimeEnvironment.getApplication(), 0);
        assertEquals(List.of(true), call(f, "install", "dsn", "https://k@h/1", "release", "1.0"));
        assertTrue(Sentry.isEnabled());
        List<SentryEvent> captured = captured();
        // In stack "a\n\n  b \nc" the blank line is dropped and entries are trimmed; the frames
        // come out reversed, as c b a.
        assertEquals(NONE, call(f, "report", "message", "StateError: bad", "stack", "a\n\n  b \nc",
                "context", Map.of("k", 1), "unhandled", true));
        SentryEvent e = captured.get(0);
        // unhandled true gives FATAL level and an unhandled FlutterError mechanism, and the type
        // is the message text before the colon.
        assertEquals(SentryLevel.FATAL, e.getLevel());
        assertEquals("dart", e.getPlatform());
        assertEquals("StateError: bad", e.getMessage().getFormatted());
        // Context values land in extras as strings, so 1 reads back as "1".
        assertEquals("1", e.getExtra("k"));
        SentryException x = e.getExceptions().get(0);
        assertEquals("StateError", x.getType());
        assertEquals("StateError: bad", x.getValue());
        assertEquals("FlutterError", x.getMechanism().getType());
        assertFalse(x.getMechanism().isHandled());
        assertEquals("c b a", frames(x));
    }

    @Test
    public void crashChannelRefusesAndTrimsReports() {
        ServiceFactory f = new ServiceFactory(RuntimeEnvironment.getApplication(), 0);
        // A blank or missing dsn is answered with false and leaves the SDK off, yet report still
        // answers null.
        assertEquals(List.of(false), call(f, "install", "dsn", " "));
        assertEquals(List.of(false), call(f, "install"));
        assertFalse(Sentry.isEnabled());
        assertEquals(NONE, call(f, "report", "message", "E: x"));
        assertEquals(NOT_IMPLEMENTED, call(f, "close"));
        call(f, "install", "dsn", "https://k@h/1");
        List<SentryEvent> captured = captured();
        StringBuilder stack = new StringBuilder();
        for (int i = 1; i <= 101; i++) {
            stack.append(i).append('\n');
        }
        // A 90-character type is cut to 80 characters.
        call(f, "report", "message", "T".repeat(90) + ": m", "stack", stack.toString());
        // A blank type before the colon falls back to DartError.
        call(f, "report", "message", " : m");
        SentryEvent e = captured.get(0);
        SentryException x = e.getExceptions().get(0);
        // Without the unhandled flag the event is ERROR level, with a handled "caught" mechanism.
        assertEquals(SentryLevel.ERROR, e.getLevel());
        assertEquals("T".repeat(80), x.getType());
        assertEquals("caught", x.getMechanism().getType());
        assertTrue(x.getMechanism().isHandled());
        assertEquals(100, x.getStacktrace().getFrames().size());
        assertTrue(frames(x).startsWith("100 99 ") && frames(x).endsWith(" 2 1"));
        assertEquals("DartError", captured.get(1).getExceptions().get(0).getType());
    }

    @Test
    public void adChannelLoadsAndShowsRewardedAd() throws Exception {
        Activity a = activity();
        TaskRunner r = new TaskRunner(0, a);
        // A successful load keeps the ad and its customData; without personalised, the request
        // extras carry npa set to "1".
        assertEquals(List.of(true), call(r, "load", "unitId", "u", "userId", "p", "customData", "c"));
        RewardAd ad = AdState.loadedAd;
        assertEquals("u", ad.unitId);
        assertEquals("c", AdState.loadedCustomData);
        assertEquals("1", ad.request.extras.getString("npa"));
        Answers shown = call(r, "show", "customData", "c");
        // show takes the stored ad at once but answers only when the ad is dismissed.
        assertNull(AdState.loadedAd);
        ad.callbackHolder.callback.onAdDismissed();
        assertEquals(List.of(true), shown);
        Answers unrewarded = new Answers();
        // A dismissal while the reward flag is still false answers false.
        new ShowCallback(new BooleanFlag(), new BooleanFlag(), unrewarded).onAdDismissed();
        assertEquals(List.of(false), unrewarded);
        // With no ad stored, show answers with the string "noFill".
        assertEquals(List.of("noFill"), call(r, "show", "customData", "c"));
        // Initialization is recorded for the activity that the runner was built with.
        awaitInit();
        assertSame(a, AdsRuntime.getInstance().initializedFor);
    }

    @Test
    public void adChannelRefusesBadCallsAndInitializesOnce() throws Exception {
        Activity a = activity();
        TaskRunner r = new TaskRunner(0, a);
        // A missing unitId, a missing userId or an empty customData is each refused with false,
        // and no initialization takes place.
        assertEquals(List.of(false), call(r, "load", "userId", "p", "customData", "c"));
        assertEquals(List.of(false), call(r, "load", "unitId", "u", "customData", "c"));
        assertEquals(List.of(false), call(r, "load", "unitId", "u", "userId", "p", "customData", ""));
        assertNull(AdState.loadedAd);
        assertFalse(AdState.initialized);
        assertEquals(NOT_IMPLEMENTED, call(r, "hide"));
        // personalised true leaves npa out, and the testDevices list reaches the request
        // configuration.
        call(r, "load", "unitId", "u", "userId", "p", "customData", "c", "personalised", true,
                "testDevices", List.of("d"));
        assertFalse(AdState.loadedAd.request.extras.containsKey("npa"));
        assertEquals(List.of("d"), AdsRuntime.getInstance().requestConfig.testDeviceIds);
        // A customData that differs from the loaded ad's is answered with "noFill".
        assertEquals(List.of("noFill"), call(r, "show", "customData", "other"));
        awaitInit();
        // A second runner built with another activity must not initialize again, so initializedFor
        // stays the first activity.
        call(new TaskRunner(0, activity()), "load", "unitId", "u", "userId", "p", "customData", "c");
        // The pause gives any second initialization time to run before the check.
        Thread.sleep(100);
        assertSame(a, AdsRuntime.getInstance().initializedFor);
    }

    @Test
    public void keyEventReplyReachesResponder() throws Exception {
        List<Boolean> got = new ArrayList<>();
        // The kind 3 runner passes each reply's handled value to the responder held by the inner
        // kind 0 runner.
        TaskRunner r = new TaskRunner(3, new TaskRunner(0, (KeyEventResponder) got::add));
        r.handleKeyEventReply(new JSONObject("{\"handled\":true}"));
        r.handleKeyEventReply(new JSONObject("{\"handled\":false}"));
        assertEquals(List.of(true, false), got);
    }

    @Test
    public void keyEventReplyNullOrMalformedIsNotHandled() throws Exception {
        List<Boolean> got = new ArrayList<>();
        TaskRunner r = new TaskRunner(3, new TaskRunner(0, (KeyEventResponder) got::add));
        // A null reply and a non-boolean handled value both count as not handled.
        r.handleKeyEventReply(null);
        r.handleKeyEventReply(new JSONObject("{\"handled\":\"maybe\"}"));
        assertEquals(List.of(false, false), got);
    }
}
