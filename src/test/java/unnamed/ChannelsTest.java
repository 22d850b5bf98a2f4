package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import io.sentry.j5;
import io.sentry.protocol.b0;
import io.sentry.protocol.w;
import io.sentry.t5;
import io.sentry.v4;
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
    static final List<Object> NONE = Collections.singletonList(null);
    static final List<Object> NOT_IMPLEMENTED = List.of(Answers.class);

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
        for (int i = 0; i < kv.length; i += 2) {
            args.put((String) kv[i], kv[i + 1]);
        }
        Answers a = new Answers();
        h.onMethodCall(new PlatformCall(method, args), a);
        return a;
    }

    static String frames(w x) {
        StringBuilder s = new StringBuilder();
        for (Object f : x.w.frames) {
            s.append(((b0) f).w).append(' ');
        }
        return s.toString().trim();
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    static void awaitInit() throws Exception {
        for (int i = 0; i < 500 && AdsRuntime.getInstance().initializedFor == null; i++) {
            Thread.sleep(10);
        }
    }

    @After
    public void reset() {
        v4.enabled = false;
        v4.b().captured.clear();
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
        assertTrue(v4.f());
        assertEquals(NONE, call(f, "report", "message", "StateError: bad", "stack", "a\n\n  b \nc",
                "context", Map.of("k", 1), "unhandled", true));
        j5 e = v4.b().captured.get(0);
        assertEquals(t5.FATAL, e.M);
        assertEquals("dart", e.z);
        assertEquals("StateError: bad", e.I.s);
        assertEquals(Map.of("k", "1"), e.G);
        w x = (w) e.exceptions.get(0);
        assertEquals("StateError", x.s);
        assertEquals("StateError: bad", x.t);
        assertEquals("FlutterError", x.x.s);
        assertFalse(x.x.v);
        assertEquals("c b a", frames(x));
    }

    @Test
    public void crashChannelRefusesAndTrimsReports() {
        ServiceFactory f = new ServiceFactory(RuntimeEnvironment.getApplication(), 0);
        assertEquals(List.of(false), call(f, "install", "dsn", " "));
        assertEquals(List.of(false), call(f, "install"));
        assertFalse(v4.f());
        assertEquals(NONE, call(f, "report", "message", "E: x"));
        assertTrue(v4.b().captured.isEmpty());
        assertEquals(NOT_IMPLEMENTED, call(f, "close"));
        v4.enabled = true;
        StringBuilder stack = new StringBuilder();
        for (int i = 1; i <= 101; i++) {
            stack.append(i).append('\n');
        }
        call(f, "report", "message", "T".repeat(90) + ": m", "stack", stack.toString());
        call(f, "report", "message", " : m");
        j5 e = v4.b().captured.get(0);
        w x = (w) e.exceptions.get(0);
        assertEquals(t5.ERROR, e.M);
        assertEquals("T".repeat(80), x.s);
        assertEquals("caught", x.x.s);
        assertTrue(x.x.v);
        assertEquals(100, x.w.frames.size());
        assertTrue(frames(x).startsWith("100 99 ") && frames(x).endsWith(" 2 1"));
        assertEquals("DartError", ((w) v4.b().captured.get(1).exceptions.get(0)).s);
    }

    @Test
    public void adChannelLoadsAndShowsRewardedAd() throws Exception {
        Activity a = activity();
        TaskRunner r = new TaskRunner(0, a);
        assertEquals(List.of(true), call(r, "load", "unitId", "u", "userId", "p", "customData", "c"));
        RewardAd ad = AdState.loadedAd;
        assertEquals("u", ad.unitId);
        assertEquals("c", AdState.loadedCustomData);
        assertEquals("1", ad.request.extras.getString("npa"));
        Answers shown = call(r, "show", "customData", "c");
        assertNull(AdState.loadedAd);
        ad.callbackHolder.callback.onAdDismissed();
        assertEquals(List.of(true), shown);
        Answers unrewarded = new Answers();
        new ShowCallback(new BooleanFlag(), new BooleanFlag(), unrewarded).onAdDismissed();
        assertEquals(List.of(false), unrewarded);
        assertEquals(List.of("noFill"), call(r, "show", "customData", "c"));
        awaitInit();
        assertSame(a, AdsRuntime.getInstance().initializedFor);
    }

    @Test
    public void adChannelRefusesBadCallsAndInitializesOnce() throws Exception {
        Activity a = activity();
        TaskRunner r = new TaskRunner(0, a);
        assertEquals(List.of(false), call(r, "load", "userId", "p", "customData", "c"));
        assertEquals(List.of(false), call(r, "load", "unitId", "u", "customData", "c"));
        assertEquals(List.of(false), call(r, "load", "unitId", "u", "userId", "p", "customData", ""));
        assertNull(AdState.loadedAd);
        assertFalse(AdState.initialized);
        assertEquals(NOT_IMPLEMENTED, call(r, "hide"));
        call(r, "load", "unitId", "u", "userId", "p", "customData", "c", "personalised", true,
                "testDevices", List.of("d"));
        assertFalse(AdState.loadedAd.request.extras.containsKey("npa"));
        assertEquals(List.of("d"), AdsRuntime.getInstance().requestConfig.testDeviceIds);
        assertEquals(List.of("noFill"), call(r, "show", "customData", "other"));
        awaitInit();
        call(new TaskRunner(0, activity()), "load", "unitId", "u", "userId", "p", "customData", "c");
        Thread.sleep(100);
        assertSame(a, AdsRuntime.getInstance().initializedFor);
    }

    @Test
    public void keyEventReplyReachesResponder() throws Exception {
        List<Boolean> got = new ArrayList<>();
        TaskRunner r = new TaskRunner(3, new TaskRunner(0, (KeyEventResponder) got::add));
        r.handleKeyEventReply(new JSONObject("{\"handled\":true}"));
        r.handleKeyEventReply(new JSONObject("{\"handled\":false}"));
        assertEquals(List.of(true, false), got);
    }

    @Test
    public void keyEventReplyNullOrMalformedIsNotHandled() throws Exception {
        List<Boolean> got = new ArrayList<>();
        TaskRunner r = new TaskRunner(3, new TaskRunner(0, (KeyEventResponder) got::add));
        r.handleKeyEventReply(null);
        r.handleKeyEventReply(new JSONObject("{\"handled\":\"maybe\"}"));
        assertEquals(List.of(false, false), got);
    }
}
