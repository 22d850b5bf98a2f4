/*
 * Tests task and continuation plumbing: TaskState outcomes through ExecutorTaskListener, HTTP
 * requests run by NetworkTask into a ResultFuture, and continuation resumption. It also covers
 * token and RPC result handling, timed fetches with fallbacks, and step loaders. The class doubles
 * as a ListeningExecutor, running execute inline and submit on a four-thread pool, and as a
 * CallResult that stores success values in answer. Fields carry state between a helper and its
 * test: arrived counts requests to /slow, future holds the latest ResultFuture, and report
 * receives the fetch error callback.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest implements ListeningExecutor, CallResult {
    /**
     * shutdownNow in stop interrupts any sleeping lookup or hanging request that a test leaves on
     * the pool.
     */
    ScheduledExecutorService pool = Executors.newScheduledThreadPool(4);
    /**
     * The timeout case and the cancel case each send one request to /slow. Awaiting zero ensures
     * the second has arrived before it is cancelled.
     */
    CountDownLatch arrived = new CountDownLatch(2);
    volatile ResultFuture future;
    CompletableFuture<String> report;
    Object answer;
    FetchClient client = new FetchClient(this, this) {
        public Object lookup(FetchRequest r) throws Exception {
            // Ids pick the lookup outcome. slow sleeps well past a 1 s timeout, x fails with code
            // 2, and io throws IOException; any other id is echoed with '!'.
            switch (r.identifier) {
                case "slow": Thread.sleep(9000); break;
                case "x": throw new FetchFailureException(2);
                case "io": throw new IOException("io");
            }
            return r.identifier + "!";
        }

        public Object fallback(FetchRequest r, int uid) {
            // The fallback result embeds the uid it is given, so a test can tell fallback output
            // from lookup output.
            return "fb" + uid;
        }
    };

    public void execute(Runnable r) {
        r.run();
    }

    public ListenableResultFuture submit(Callable c) {
        ListenableResultFuture f = new ListenableResultFuture();
        pool.execute(() -> {
            try {
                // A failure from the callable is wrapped in ExecutionException before it is set on
                // the future.
                f.set(c.call());
            } catch (Exception e) {
                f.setException(new ExecutionException(e));
            }
        });
        return f;
    }

    public void success(Object result) {
        answer = result;
    }

    public void notImplemented() {}

    @After
    public void stop() {
        pool.shutdownNow();
        // Clears the flag overrides set by the fetch test, so later tests see defaults.
        ConfigRegistry.INSTANCE.flagReader.values.clear();
    }

    // null gives a canceled task
    static TaskState done(Object r) {
        TaskState t = new TaskState();
        if (r == null) {
            t.setCanceled();
        } else if (r instanceof Exception) {
            t.setException((Exception) r);
        } else {
            t.setResult(r);
        }
        return t;
    }

    /**
     * The executor only queues runnables, and the loop runs them one by one. Asserting before each
     * step proves out is not completed until queued work runs.
     */
    static TaskState chain(int kind, TaskContinuation c, TaskState from) {
        List<Runnable> queue = new ArrayList<>();
        TaskState out = new TaskState();
        from.addListener(new ExecutorTaskListener(queue::add, c, out, kind));
        while (!queue.isEmpty()) {
            assertFalse(out.complete);
            queue.remove(0).run();
        }
        return out;
    }

    @Test
    public void continuationRunsOnExecutor() {
        assertEquals("ab", chain(0, t -> t.getResult() + "b", done("a")).getResult());
    }

    @Test
    public void continuationOutcomes() {
        Exception e = new Exception();
        // Kind 0 turns an exception or a cancel raised by getResult into the same outcome on out.
        // Kind 1 passes the source's result, exception or cancel straight through.
        assertSame(e, chain(0, TaskState::getResult, done(e)).exception);
        assertTrue(chain(0, TaskState::getResult, done(null)).canceled);
        assertEquals("c", chain(1, t -> t, done("c")).result);
        assertSame(e, chain(1, t -> t, done(e)).exception);
        assertTrue(chain(1, t -> t, done(null)).canceled);
    }

    String http(String path, int timeout, byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The /slow handler never replies, leaving the client waiting for the timeout and cancel
        // cases.
        server.createContext("/slow", x -> arrived.countDown());
        server.createContext("/", x -> {
            var h = x.getRequestHeaders();
            // The reply echoes the method, header lists and body. A header that was not sent
            // prints as null.
            byte[] b = (x.getRequestMethod() + h.get("User-Agent") + h.get("Content-Type")
                    + new String(x.getRequestBody().readAllBytes())).getBytes();
            // Path /e answers 500 with the same echo, and the body is expected to be read even on
            // that status.
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/e") ? 500 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // Also stored in future so another thread can cancel the request.
        ResultFuture f = future = new ResultFuture();
        // A non-null body makes the request a POST with content type text/plain.
        new NetworkTask(new HttpClientConfig(pool, "ua", timeout), url, f, body != null, "text/plain", body).run();
        server.stop(0);
        HttpResponse r = (HttpResponse) f.get(5, SECONDS);
        return r.code + new String(r.body);
    }

    @Test
    public void httpGet() throws Exception {
        assertEquals("200GET[ua]null", http("/", 5000, null));
    }

    @Test
    public void httpPostErrorTimeoutAndCancel() throws Exception {
        assertEquals("200POST[ua][text/plain]hi", http("/", 5000, "hi".getBytes()));
        assertEquals("500GET[ua]null", http("/e", 5000, null));
        // With a 300 timeout the hanging /slow request fails. The cause's message begins with
        // "Timeout: ".
        Throwable t = assertThrows(ExecutionException.class, () -> http("/slow", 300, null)).getCause();
        assertTrue(t.getMessage().startsWith("Timeout: "));
        // The long-timeout request runs on the pool so this thread can cancel it once the server
        // has seen it.
        Future<?> run = pool.submit(() -> http("/slow", 20000, null));
        assertTrue(arrived.await(5, SECONDS));
        future.cancel(true);
        // ends early once disconnected
        assertThrows(ExecutionException.class, () -> run.get(5, SECONDS));
    }

    @Test
    public void resumeDeliversResult() {
        ContinuationWrapper w = new ContinuationWrapper(new SuspendingTask(), null);
        ResumableContinuation c = new ResumableContinuation(new ContinuationWrapper(new SuspendingTask(), w));
        // Resuming the inner continuation with v is expected to pass the value to the outer
        // wrapper's result and leave the state bits and label at zero.
        c.resumeWith("v");
        assertEquals("v", w.result);
        assertEquals(0, w.stateBits | c.label);
    }

    @Test
    public void resumeRethrowsFailure() {
        for (Throwable e : new Throwable[]{new IllegalArgumentException("bad state"), new IOException("io failure")}) {
            ContinuationWrapper outer = new ContinuationWrapper(new SuspendingTask(), null);
            // The failure is both rethrown to the caller and recorded, still wrapped, in the outer
            // wrapper's result.
            assertThrows(e.getClass(), () -> new ContinuationWrapper(new SuspendingTask(), outer).resumeWith(new FailureValue(e)));
            assertSame(e, SuccessResult.failureOf(outer.result));
            Object[] got = new Object[1];
            // A plain lambda continuation receives the FailureValue wrapper itself rather than a
            // thrown exception.
            new ResumableContinuation(v -> got[0] = v).resumeWith(new FailureValue(e));
            assertSame(e, SuccessResult.failureOf(got[0]));
        }
    }

    @Test
    public void tokenRefetchedOnFidAlreadyUsed() throws Exception {
        File file = File.createTempFile("fid", null);
        file.deleteOnExit();
        TaskRunner r = new TaskRunner(18, new TokenFetcher(new InstallationsClient(file)));
        // the file starts empty
        assertNotEquals("", ((TaskState) r.handleTaskResult(done(new Exception("FID_ALREADY_USED: 1")))).getResult());
        TaskState other = done(new Exception("other"));
        assertSame(other, r.handleTaskResult(other));
    }

    /**
     * Returns the handled reply string, or the message of the IOException raised for it.
     */
    static String rpc(Object reply) throws Exception {
        try {
            return (String) new TaskRunner(0, new MessagingRpc()).handleTaskResult(done(reply));
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Test
    public void rpcReply() throws Exception {
        Bundle b = new Bundle();
        b.putString("error", "e");
        // Each key added outranks the ones before it. Error alone gives its value, and RST maps to
        // INSTANCE_ID_RESET. unregistered outranks error, and registration_id outranks both.
        assertEquals("e", rpc(b));
        b.putString("error", "RST");
        assertEquals("INSTANCE_ID_RESET", rpc(b));
        b.putString("unregistered", "u");
        assertEquals("u", rpc(b));
        b.putString("registration_id", "r");
        assertEquals("r", rpc(b));
        // An IOException's message passes through, another exception becomes
        // TaskExecutionException, and a canceled task gives CancellationException.
        assertEquals("io", rpc(new IOException("io")));
        assertThrows(TaskExecutionException.class, () -> rpc(new Exception()));
        assertThrows(CancellationException.class, () -> rpc(null));
    }

    @Test
    public void onResultForwards() {
        // Tag 24 sends a success value to the CallResult and null on failure. Tag 28 removes the
        // wakeLockId extra, and PendingWork completes its future with null.
        new TaskRunner(24, this).onResult(done("tok"));
        assertEquals("tok", answer);
        new TaskRunner(24, this).onResult(done(new Exception()));
        assertNull(answer);
        Intent intent = new Intent().putExtra("wakeLockId", 1);
        new TaskRunner(28, intent).onResult(done("x"));
        assertFalse(intent.hasExtra("wakeLockId"));
        ResultFuture f = new ResultFuture();
        new TaskRunner(0, new PendingWork(f)).onResult(done("x"));
        assertNull(f.getNow(1));
    }

    Object fetch(String id) throws Exception {
        // Each call gets a fresh future for the handler's error callback, which reports the
        // request code and the exception.
        CompletableFuture<String> r = report = new CompletableFuture<>();
        return new TimedFetchHandler(null, null, client, this, pool, null, (t, e) -> r.complete(t.code + " " + e))
                .fetch(new FetchRequest(id)).get(5, SECONDS);
    }

    @Test
    public void fetchFindsResult() throws Exception {
        assertEquals("a!", fetch("a"));
    }

    @Test
    public void fetchFallbacksAndTimeout() throws Exception {
        // The expected fallback uses the calling uid as Binder reports it on this thread.
        String fb = "fb" + Binder.getCallingUid();
        assertEquals(fb, fetch("x"));
        // A FetchFailureException and an empty id both lead to the fallback.
        assertEquals(fb, fetch(""));
        // An IOException is not covered by the fallback. The fetch fails, and the callback reports
        // code 11 with the exception.
        assertThrows(ExecutionException.class, () -> fetch("io"));
        assertEquals("11 java.io.IOException: io", report.get(5, SECONDS));
        Map<Flag, Object> flags = ConfigRegistry.INSTANCE.flagReader.values;
        // With the timeout enabled at 1 s, the slow lookup yields null and reports code 11 with no
        // exception.
        flags.put(Flags.FETCH_TIMEOUT_ENABLED, true);
        flags.put(Flags.FETCH_TIMEOUT_SECONDS, 1);
        assertNull(fetch("slow"));
        assertEquals("11 null", report.get(5, SECONDS));
    }

    @Test
    public void stepLoaderPicksSource() {
        StepResult[] res = {new StepResult() {}, new StepResult() {}, new StepResult() {}, new StepResult() {}};
        StepSources s = new StepSources(() -> res[0], () -> res[1], () -> res[2], () -> res[3]);
        for (int i = 0; i < 4; i++) {
            // Steps 2 to 5 pick sources 0 to 3 in order, and step 1 is rejected with
            // IllegalStateException.
            assertSame(res[i], new StepLoader(s, i + 2).call());
        }
        assertThrows(IllegalStateException.class, () -> new StepLoader(s, 1).call());
    }

    @Test
    public void taskRunnerGet() {
        ProvidedService s = new ProvidedService() {};
        TaskRunner inner = new TaskRunner(0, null);
        // Tag 9 returns the provided service, and tag 3 returns its TaskRunner target itself.
        assertSame(s, new TaskRunner(9, s).get());
        assertSame(inner, new TaskRunner(3, inner).get());
    }
}
