/*
 * Checks storage and transport pieces against a local HttpServer and the Robolectric application
 * context. It covers provider and service factories, a no-backup SQLite database and a shared
 * preference store. It also covers log-state reset in an event database, a gzip JSON request
 * sender, and the equality of value types. Every test starts with SharedComponent.instance cleared
 * and a fresh server on a random port. The server records the request headers and decompressed
 * body, and its reply depends on the request path.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.*;
import android.database.DatabaseUtils;
import android.database.sqlite.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final JsonEncoderConfig config = new JsonEncoderConfig();
    private HttpServer server;
    private int port;
    private Headers sent;
    private String body;

    @Before
    public void start() throws IOException {
        // Cleared before and after each test so a SharedComponent made by one test is never seen
        // by the next.
        SharedComponent.instance = null;
        // A BatchedRequest encodes as a map whose key r holds its request list. This gives bodies
        // such as {"r":[5,"x"]}.
        config.objectEncoders.put(BatchedRequest.class, (Function<BatchedRequest, Map>) b -> Map.of("r", b.requests));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler always gunzips the request body, so every request must be gzip-compressed.
        // An empty path answers 200 with a gzip body, a cookie and an absolute Location. A numeric
        // path answers with that status and plain {}, and path 307 alone gets the relative
        // Location /r.
        server.createContext("/", x -> {
            sent = x.getRequestHeaders();
            body = x.getRequestMethod() + new String(new GZIPInputStream(x.getRequestBody()).readAllBytes());
            var path = x.getRequestURI().getPath().substring(1);
            var zip = path.isEmpty();
            var reply = x.getResponseHeaders();
            reply.add("Location", path.equals("307") ? "/r" : "http://h/r");
            if (zip) {
                reply.add("Content-Encoding", "gzip");
                // The NID value contains '=', so the sender is expected to keep everything after
                // the first '=' and report xy=z.
                reply.add("Set-Cookie", "a=1; NID=xy=z");
            }
            // A length of 0 makes the server send a chunked body without a declared length.
            x.sendResponseHeaders(zip ? 200 : Integer.parseInt(path), 0);
            var out = zip ? new GZIPOutputStream(x.getResponseBody()) : x.getResponseBody();
            out.write((zip ? "{\"nextRequestWaitMillis\":7}" : "{}").getBytes());
            out.close();
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @After
    public void stop() {
        SharedComponent.instance = null;
        server.stop(0);
    }

    /**
     * The port is a parameter so a closed port can be tried too. Every request shares the encoder
     * config and the same backend settings.
     */
    private BackendResponse send(int port, String path, String cookie, String key, Object... items) throws IOException {
        var request = new BackendRequest(new URL("http://127.0.0.1:" + port + "/" + path), new BatchedRequest(List.of(items)), cookie, key);
        return new TaskRunner(0, new TransportBackend(new EncoderHolder(config), 5000)).sendRequest(request);
    }

    private Object provide(Object value, int kind) {
        return new ProviderFactory(() -> app, () -> value, kind).get();
    }

    @Test
    public void providerFactoryBuildsEachKind() {
        var info = new ApplicationInfo();
        info.packageName = app.getPackageName();
        // Kind 0 looks up PackageInfo for the ApplicationInfo's package. An unknown package gives
        // null rather than an exception.
        assertEquals(app.getPackageName(), ((PackageInfo) provide(info, 0)).packageName);
        info.packageName = "no.such.app";
        assertNull(provide(info, 0));
        assertEquals("p", ((PackageScopedStore) provide("p", 1)).packageName);
        var store = new ConfigStore() {};
        var keyed = (KeyedInstance) provide(store, 2);
        assertEquals(8, keyed.code);
        assertSame(store, keyed.store);
        var settings = new SettingsStore() {};
        assertSame(settings, ((ContextService) provide(settings, 3)).settings);
    }

    @Test
    public void serviceFactoryBuildsEachKind() {
        assertEquals(21, ((DefaultComponent) new ServiceFactory(app, 0).get()).value);
        assertSame(app, ((ContextComponent) new ServiceFactory(app, 1).get()).context);
        var shared = (SharedComponent) new ServiceFactory(app, 2).get();
        // Kind 5 with a wrapped context is expected to return the very instance kind 2 created.
        assertSame(shared, new ServiceFactory(new ContextWrapper(app), 5).get());
    }

    @Test
    public void createDatabaseInNoBackupDir() {
        var created = new ArrayList<SQLiteDatabase>();
        var factory = new ServiceFactory(app, 0);
        var helper = (SQLiteOpenHelper) factory.createDatabase(new DatabaseConfig("d.db", created::add));
        helper.getWritableDatabase();
        helper.close();
        // One open runs the creation callback once and leaves the file under the no-backup
        // directory, not the default database directory.
        assertEquals(1, created.size());
        assertTrue(new File(app.getNoBackupFilesDir(), "d.db").exists());
        // Both an empty name and a null name are rejected.
        for (String name : new String[]{"", null}) {
            assertThrows(IllegalArgumentException.class, () -> factory.createDatabase(new DatabaseConfig(name, created::add)));
        }
    }

    @Test
    public void storeHolderSharesOneStore() throws Exception {
        var seen = new ArrayList<Context>();
        // The loader records each context it gets. It runs once across both lookups, and with the
        // application context even though the first lookup passed a wrapper.
        var holder = new StoreHolder("p", null, c -> seen.add(c) ? List.of() : null, null);
        var store = holder.getInstance(new ContextWrapper(app), null);
        // The second lookup runs on another thread and must return the same store.
        assertSame(store, CompletableFuture.supplyAsync(() -> holder.getInstance(app, null)).get(5, TimeUnit.SECONDS));
        assertEquals(List.of(app), seen);
        var impl = (StoreImpl) ((PreferenceStore) store.delegate).delegate;
        // Without a handler the nested store falls back to DefaultFailureHandler. A supplied
        // handler is used as the same object.
        assertTrue(impl.corruptionHandler instanceof DefaultFailureHandler);
        var handler = new ReplacingFailureHandler();
        store = new StoreHolder("p", handler, c -> List.of(), null).getInstance(app, null);
        assertSame(handler, ((StoreImpl) ((PreferenceStore) store.delegate).delegate).corruptionHandler);
    }

    @Test
    public void resetLogStateInOneTransaction() {
        long[] now = {42};
        // Time is read from the array, so the test can move the clock between calls.
        var events = new EventStore(app, "e.db", () -> now[0]);
        var db = events.getDatabase();
        var drop = "INSERT INTO log_event_dropped VALUES ('s', 1, 3)";
        db.execSQL(drop);
        now[0] = 99;
        // The reset empties the dropped-event table and writes the current clock, 99, into the
        // single global state row.
        new TaskRunner(0, events).resetLogState();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(99, DatabaseUtils.longForQuery(db, "SELECT * FROM global_log_event_state", null));
        db.execSQL(drop);
        // Dropping the state table makes the reset fail after its delete. The dropped row
        // survives, which shows both steps share one transaction that is rolled back.
        db.execSQL("DROP TABLE global_log_event_state");
        assertThrows(SQLiteException.class, () -> new TaskRunner(0, events).resetLogState());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
    }

    @Test
    public void sendRequestPostsGzipJsonAndReadsReply() throws IOException {
        // Cookie n goes out as NID=n, and key k in the API key header. The reply yields code 200,
        // wait 7 from the JSON and the cookie value xy=z.
        var reply = send(port, "", "n", "k", 5, "x");
        assertEquals("POST{\"r\":[5,\"x\"]}", body);
        assertEquals("NID=n", sent.getFirst("Cookie"));
        assertEquals("k", sent.getFirst("X-Goog-Api-Key"));
        assertEquals("200 7 xy=z", reply.code + " " + reply.waitMillis + " " + reply.nid);
    }

    @Test
    public void sendRequestMapsOtherOutcomes() throws IOException {
        // Redirect codes report their Location. The relative /r from 307 is resolved against the
        // request URL, and 404 reports no URL.
        for (String code : new String[]{"301", "302", "307", "404"}) {
            var reply = send(port, code, null, null);
            assertEquals(code + (code.equals("404") ? " null" : code.equals("307") ? " http://127.0.0.1:" + port + "/r" : " http://h/r"),
                    reply.code + " " + reply.redirectUrl);
        }
        // A plain 200 with no gzip and no cookie leaves the wait at 0 and nid null. A null cookie
        // sends no Cookie header at all.
        var plain = send(port, "200", null, null);
        assertEquals("0 null", plain.waitMillis + " " + plain.nid);
        assertNull(sent.getFirst("Cookie"));
        // Binding then closing a socket yields a port with no listener, and the failed connection
        // maps to 500.
        var closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertEquals(500, send(closed.getLocalPort(), "", null, null).code);
        // An item with no registered encoder makes encoding fail, which maps to 400.
        assertEquals(400, send(port, "", null, null, new Object()).code);
    }

    /**
     * Checks that equals and hashCode agree, since equal objects must share a hash code.
     */
    private static void same(Object a, Object b) {
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void valueTypes() {
        var key = new IdentityKey("a", null, "c", "d", "e");
        // A null field still compares equal, and any differing field breaks equality.
        same(key, new IdentityKey("a", null, "c", "d", "e"));
        assertNotEquals(key, new IdentityKey("a", null, "c", "d", "f"));
        var file = new MimeAttachment(null, "f", "d", new byte[]{1});
        same(file, new MimeAttachment(null, "f", "d", new byte[]{1}));
        assertNotEquals(file, new MimeAttachment(null, "f", "d", new byte[]{2}));
        assertEquals(": mimeType=null, filename=f, description=d", file.toString());
        same(new SuccessResult("v"), new SuccessResult("v"));
        assertEquals("Success(v)", new SuccessResult("v").toString());
        var error = new IOException("x");
        var failure = new FailureValue(error);
        // A SuccessResult wrapping a FailureValue prints as Failure. failureOf unwraps the
        // exception and gives null for a plain value.
        assertEquals("Failure(java.io.IOException: x)", new SuccessResult(failure).toString());
        assertSame(error, SuccessResult.failureOf(failure));
        assertNull(SuccessResult.failureOf("v"));
        var drm = new DrmSessionRef() {};
        // withDrmSession is expected to keep the other fields, such as track index 2. An audio/raw
        // format makes isRawAudio true, and a null MIME makes it false.
        var track = new TrackSetup(new TrackFormat("audio/raw"), null, 1, 2, null, null, null, "t").withDrmSession(drm);
        assertSame(drm, track.drmSession);
        assertEquals(2, track.trackIndex);
        assertTrue(track.isRawAudio());
        assertFalse(new TrackSetup(new TrackFormat(null), null, 0, 0, null, null, null, null).isRawAudio());
        assertEquals(18, CodeTable.CODES.size());
        assertEquals(0, ConfigSnapshot.DEFAULT.timeoutMillis);
    }
}
