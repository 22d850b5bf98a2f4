/*
 * Bundles many unrelated callback interfaces into one class that carries a single payload, and
 * each interface method casts that payload to the type it expects. For the methods that switch on
 * tag, tag picks the branch, so a runner is built with the tag that matches both its payload type
 * and the interface it will be called through. Some methods never read tag and rely on the caller
 * passing the right payload. Paths include event-record updates, cue sampling, codec matching, a
 * gzip JSON HTTP upload, task-result unwrapping, and a method-call handler for loading and showing
 * reward ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner implements CallHandler, ValueConsumer, RendererProvider, PositionConverter,
        ListenerEvent, RewardListener, TaskContinuation, MessageReply, CodecScorer, TaskCompleteListener,
        ValueSupplier, GuardedWork {
    /**
     * Chooses the branch in applyToTarget, accept, get, handleTaskResult and onResult; the
     * load-data constructor fixes it at 7.
     */
    public final int tag;
    /**
     * Typed only as Object: each branch casts it, so a tag paired with the wrong payload type
     * fails with ClassCastException when called.
     */
    public final Object payload;

    /**
     * Only the payload is kept; source, info, error and wasCanceled are ignored. The tag is always 7, so
     * applyToTarget copies data.value.
     */
    public TaskRunner(EventSource source, LoadInfo info, LoadData payload, IOException error, boolean wasCanceled) {
        this.tag = 7;
        this.payload = payload;
    }

    @Override
    public void applyToTarget(Object target) {
        int tag = this.tag;
        Object payload = this.payload;

        // Tags 5, 6 and 7 change an EventRecord in place; tags 11 to 15 and every unlisted tag
        // forward to a PlayerEventListener.
        switch (tag) {
            case 5: {
                Offset offset = (Offset) payload;
                EventRecord record = (EventRecord) target;

                // Adds to the existing coordinates rather than replacing them, so applying the
                // same offset twice moves the record twice.
                record.x += offset.offsetX;
                record.y += offset.offsetY;
                return;
            }
            case 6: {
                SourceInfo info = (SourceInfo) payload;
                ((EventRecord) target).sourceInfo = info;
                return;
            }
            case 7: {
                LoadData data = (LoadData) payload;
                EventRecord record = (EventRecord) target;
                // Throws NullPointerException for a null target before any field is written.
                record.getClass();

                record.loadValue = data.value;
                return;
            }
            case 11: {
                PlayerState state = (PlayerState) payload;
                ((PlayerEventListener) target).onStateChanged(state);
                return;
            }
            case 12: {
                OutputAttributes attributes = (OutputAttributes) payload;
                ((PlayerEventListener) target).onOutputAttributes(attributes);
                return;
            }
            case 13: {
                EventDetails details = (EventDetails) payload;
                ((PlayerEventListener) target).onEventDetails(details);
                return;
            }
            case 14: {
                PlayerListener owner = (PlayerListener) payload;
                ((PlayerEventListener) target).onStateChanged(owner.player.currentState);
                return;
            }
            case 15: {
                PlayerSettings settings = (PlayerSettings) payload;
                ((PlayerEventListener) target).onSettingsChanged(settings);
                return;
            }
            // Any tag not listed above, for example 16, treats the payload as a List.
            default: {
                List list = (List) payload;
                ((PlayerEventListener) target).onListChanged(list);
                return;
            }
        }
    }

    @Override
    public void accept(Object target) {
        int tag = this.tag;
        Object payload = this.payload;

        switch (tag) {
            case 25: {
                SampleCollector collector = (SampleCollector) payload;

                TimedCues cues = (TimedCues) target;

                // Each sample pairs the cue start time with the cues encoded together with their
                // duration.
                TimedSample sample = new TimedSample(cues.startTimeUs, CueEncoder.encode(cues.cues, cues.durationUs));
                // The sample is stored before the start-time check, so samples that are not output
                // stay in the list.
                collector.samples.add(sample);

                // Start 1000000 and cue start 900000 stores the sample but does not output it; cue
                // start 1000000 or later outputs it.
                long startTimeUs = collector.startTimeUs;
                // -9223372036854775807L marks an unset start time
                if (startTimeUs == -9223372036854775807L || cues.startTimeUs >= startTimeUs) {
                    collector.output(sample);
                }
                return;
            }
            // Every tag other than 25 forwards the cues to a CueSink payload unchanged.
            default:
                ((CueSink) payload).onCues((TimedCues) target);
                return;
        }
    }

    @Override
    public void markReady(Reward reward) {
        ((BooleanFlag) payload).value = true;
    }

    @Override
    public long clampPosition(long positionUs) {
        AudioStreamInfo streamInfo = (AudioStreamInfo) this.payload;

        // Converts microseconds to a sample index, e.g. 500000 us at 44100 Hz gives 22050.
        // positionUs * sampleRate must fit in a long.
        long sampleIndex = positionUs * streamInfo.sampleRate / 1000000L;
        // The sample index is bounded to the last valid sample, so 22050 with totalSamples 1000
        // gives 999.
        return MathUtil.clamp(sampleIndex, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public int matchesCandidate(Object target) {
        TrackFormat format = (TrackFormat) this.payload;
        CodecInfo codec = (CodecInfo) target;
        String mimeType = codec.mimeType;
        // A codec matches on the format's own MIME type or the alternative one from CodecSupport;
        // it then scores 1 only if it supports the format, otherwise 0.
        if ((mimeType.equals(format.mimeType) || mimeType.equals(CodecSupport.alternativeMimeType(format)))) {
            return codec.supportsFormat(format, false) ? 1 : 0;
        } else {
            return 0;
        }
    }

    @Override
    public MediaRenderer[] createRenderers(Handler handler, PlayerListener listener1, PlayerListener listener2,
            PlayerListener listener3, PlayerListener listener4) {
        RendererSetup setup = (RendererSetup) this.payload;
        // The base renderers come from setup.base through an Invocation built with code 10.
        Invocation baseFactory = new Invocation(setup.base, 10);
        MediaRenderer[] renderers = baseFactory.createRenderers(handler, listener1, listener2, listener3, listener4);
        // The array is copied one slot longer so the base renderers keep their order and the extra
        // renderer always goes last.
        MediaRenderer[] extended = Arrays.copyOf(renderers, renderers.length + 1);
        extended[renderers.length] = new ExtraRenderer(setup);
        return extended;
    }

    @Override
    public Object resetLogState() {
        EventStore store = (EventStore) payload;
        SQLiteDatabase database = store.getDatabase();
        // Both statements share one transaction, so the dropped-event delete and the upload-time
        // update take effect together.
        database.beginTransaction();

        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            // The upload time is the store's clock value at this moment, written directly into the
            // SQL text.
            String s = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now();
            SQLiteStatement statement = database.compileStatement(s);
            statement.execute();
            database.setTransactionSuccessful();
            return null;
        } finally {
            // In finally: if either statement throws, setTransactionSuccessful is never reached
            // and ending the transaction discards both changes.
            database.endTransaction();
        }
    }

    public BackendResponse sendRequest(BackendRequest request) throws IOException {
        // Posts the request body as gzip-compressed JSON and turns the HTTP outcome into a
        // BackendResponse with status, redirect URL, wait time and cookie value.
        TransportBackend backend = (TransportBackend) this.payload;

        URL url = request.url;

        String logTag = "CctTransportBackend";
        String runtimeTag = "TRuntime.".concat(logTag);

        if (Log.isLoggable(runtimeTag, Log.INFO)) {
            Log.i(runtimeTag, String.format("Making request to: %s", url));
        }

        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms; read timeout comes from the backend.
        httpConn.setConnectTimeout(30000);
        httpConn.setReadTimeout(backend.readTimeoutMs);
        httpConn.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned below with its target
        // URL.
        httpConn.setInstanceFollowRedirects(false);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("User-Agent", "datatransport/5.0.0 android/");
        httpConn.setRequestProperty("Content-Encoding", "gzip");
        httpConn.setRequestProperty("Content-Type", "application/json");
        httpConn.setRequestProperty("Accept-Encoding", "gzip");
        String cookieValue = request.cookie;
        // Cookie and API key headers are sent only when the request carries them.
        if (cookieValue != null) {
            httpConn.setRequestProperty("Cookie", "NID=" + cookieValue);
        }
        String apiKey = request.apiKey;
        if (apiKey != null) {
            httpConn.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream closes first and writes its trailer
        // before the connection stream closes.
        try (OutputStream outputStream = httpConn.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            EncoderHolder holder = backend.encoder;
            BatchedRequest body = request.body;

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gzipStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);

            JsonEncoderConfig config = holder.config;
            HashMap objectEncoders = config.objectEncoders;
            HashMap valueEncoders = config.valueEncoders;
            FallbackEncoder fallback = config.fallbackEncoder;
            boolean ignoreNulls = config.ignoreNulls;
            JsonObjectEncoder encoder = new JsonObjectEncoder(bufferedWriter, objectEncoders, valueEncoders, fallback, ignoreNulls);
            encoder.encode(body);

            // finish and flush push the buffered text into the gzip stream before it closes;
            // without them the body could be cut short.
            encoder.finish();
            encoder.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error(logTag, "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0, null);
        } catch (EncodeException | IOException e) {
            TransportLog.error(logTag, "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0, null);
        }

        // Reading the status code sends the request and waits for the reply.
        int responseCode = httpConn.getResponseCode();
        if (Log.isLoggable(runtimeTag, Log.INFO)) {
            Log.i(runtimeTag, String.format("Status Code: %d", responseCode));
        }

        String headerValue = httpConn.getHeaderField("Content-Type");
        TransportLog.debug(logTag, "Content-Type: %s", headerValue);

        String headerValueCe = httpConn.getHeaderField("Content-Encoding");
        TransportLog.debug(logTag, "Content-Encoding: %s", headerValueCe);

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = httpConn.getHeaderField("Location");
            URL redirectUrl = new URL(url, location);
            return new BackendResponse(responseCode, redirectUrl, 0, null);
        }

        // Any status other than 200 and the three redirects returns only the code, with wait 0 and
        // no cookie.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0, null);
        }

        try (InputStream inputStream = httpConn.getInputStream();
             InputStream respStream = "gzip".equals(httpConn.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            InputStreamReader reader = new InputStreamReader(respStream);
            BufferedReader br = new BufferedReader(reader);
            // The wait time comes from the parsed response body.
            long waitMillis = ServerReply.parse(br).waitMillis;

            String setCookie = httpConn.getHeaderField("Set-Cookie");
            String nid = null;
            if (setCookie != null) {
                // Only the first NID pair counts; the limit of 2 keeps later '=' signs, so
                // "NID=abc=; Path=/" yields "abc=".
                String[] cookies = setCookie.split(";");
                for (String cookie1 : cookies) {
                    String trimmed = cookie1.trim();
                    String[] parts = trimmed.split("=", 2);
                    if (parts.length == 2 && parts[0].equals("NID")) {
                        nid = parts[1];
                        break;
                    }
                }
            }
            // nid stays null when Set-Cookie is missing or has no NID pair.
            return new BackendResponse(responseCode, null, waitMillis, nid);
        }
    }

    @Override
    public Object get() {
        int tag = this.tag;
        Object payload = this.payload;

        // Tag 9 returns the payload as a ProvidedService; every other tag requires it to be a
        // TaskRunner.
        switch (tag) {
            case 9:
                return (ProvidedService) payload;
            default:
                return (TaskRunner) payload;
        }
    }

    @Override
    public Object handleTaskResult(TaskState task) throws Exception {
        int tag = this.tag;
        Object payload = this.payload;

        // Tag 18 retries a token fetch; every other tag unwraps a completed RPC task into a token
        // string.
        switch (tag) {
            case 18: {
                TokenFetcher fetcher = (TokenFetcher) payload;
                Objects.requireNonNull(fetcher);

                boolean succeeded = task.isSuccessful();
                // A successful task, or a failure without that marker in its message, is returned
                // unchanged.
                if (!succeeded) {
                    Throwable e = task.getException();
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        if (e.getMessage().contains("FID_ALREADY_USED:")) {
                            Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                            ((InstallationsClient) fetcher.installations).persistence.getDataFile().delete();
                            task = fetcher.fetchToken();
                        }
                    }
                }
                return task;
            }
            default: {
                MessagingRpc rpc = (MessagingRpc) payload;
                Objects.requireNonNull(rpc);

                Object result;
                // The task's state is read under its lock; the task must already be complete.
                synchronized (task.lock) {
                    Checks.checkState("Task is not yet complete", task.complete);

                    // Cancel is checked first, then IOException is rethrown as is, and any other
                    // exception is wrapped.
                    if (task.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    if (task.exception instanceof IOException) {
                        throw (IOException) task.exception;
                    }
                    Exception failure = task.exception;
                    if (failure != null) {
                        throw new TaskExecutionException(failure);
                    }
                    result = task.result;
                }
                Bundle bundle = (Bundle) result;

                // Keys are tried in order: registration_id, then unregistered, then error.
                String token = null;
                if (bundle != null) {
                    String key = "registration_id";
                    String reg = bundle.getString(key);
                    if (reg != null) {
                        token = reg;
                    } else {
                        key = "unregistered";
                        reg = bundle.getString(key);
                        if (reg != null) {
                            token = reg;
                        } else {
                            key = "error";
                            String errm = bundle.getString(key);

                            // An error of "RST" is thrown as INSTANCE_ID_RESET.
                            if ("RST".equals(errm)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            } else {
                                if (errm != null) {
                                    throw new IOException(errm);
                                } else {
                                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                    throw new IOException("SERVICE_NOT_AVAILABLE");
                                }
                            }
                        }
                    }
                } else {
                    // A null bundle is thrown as SERVICE_NOT_AVAILABLE.
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                return token;
            }
        }
    }

    @Override
    public void onResult(TaskState task) {
        int tag = this.tag;
        Object payload = this.payload;
        // Tag 24 reports the task's string result, or null on failure, to a CallResult; tag 28
        // completes a wakeful intent; every other tag clears a pending completion.
        switch (tag) {
            case 24: {
                CallResult result = (CallResult) payload;
                boolean iOk = task.isSuccessful();
                Object arg = iOk ? (String) task.getResult() : null;
                result.success(arg);
                break;
            }
            case 28: {
                Intent intent = (Intent) payload;
                WakefulIntents.complete(intent);
                break;
            }
            default: {
                PendingWork work = (PendingWork) payload;
                work.completion.set(null);
                break;
            }
        }
    }

    @Override
    public void handleKeyEventReply(Object reply) {
        // The payload is another TaskRunner whose own payload is the KeyEventResponder that
        // receives the answer.
        TaskRunner innerRunner = (TaskRunner) payload;

        // Extract the "handled" flag from the reply
        boolean handled = false;
        // A null reply or a JSON error both leave handled false, so the responder is still always
        // called.
        if (reply != null) {
            try {
                JSONObject json = (JSONObject) reply;
                handled = json.getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        KeyEventResponder responder = (KeyEventResponder) innerRunner.payload;
        responder.onHandled(handled);
    }

    @Override
    public void onMethodCall(PlatformCall call, CallResult result) {
        // Handles "load" and "show"; any other method name gets notImplemented.
        Activity activity = (Activity) payload;
        String method = call.method;
        boolean isLoad = method.equals("load");
        if (isLoad) {
            String unitId = (String) call.argument("unitId");
            if (unitId == null) {
                // Missing string arguments become empty so the length check below rejects them.
                unitId = "";
            }

            String userId = (String) call.argument("userId");
            if (userId == null) {
                userId = "";
            }

            String customData = (String) call.argument("customData");
            if (customData == null) {
                customData = "";
            }

            Boolean personalised = (Boolean) call.argument("personalised");
            boolean isPersonalised = (personalised != null) ? personalised : false;

            Collection<String> devices = (List<String>) call.argument("testDevices");
            if (devices == null) {
                devices = EmptyItems.INSTANCE;
            }

            boolean unitEmpty = unitId.length() == 0;
            boolean userEmpty = userId.length() == 0;
            boolean customEmpty = customData.length() == 0;
            // If any of unit, user or custom data is empty, the call answers false and no load
            // starts.
            if (unitEmpty || userEmpty || customEmpty) {
                result.success(false);
                return;
            }

            boolean devicesEmpty = devices.isEmpty();
            // Test devices are set on the shared runtime under its lock, and only when at least
            // one is given.
            if (!devicesEmpty) {
                ArrayList<String> list = new ArrayList<>();
                list.clear();
                list.addAll(devices);
                AdRequestConfig config = new AdRequestConfig(list);
                AdsRuntime runtime = AdsRuntime.getInstance();
                Object lock = runtime.lock;
                synchronized (lock) {
                    runtime.requestConfig = config;
                }
            }

            boolean initialized = AdState.initialized;
            // Runs the one-time start on a new thread; the flag is set before the thread starts so
            // later loads skip this.
            if (!initialized) {
                Runnable initTask = new ActivityRunnable(0, activity);
                AdState.initialized = true;
                Thread t = new Thread(initTask);
                t.start();
            }

            // Any earlier loaded ad is dropped before the new load starts, so a show during
            // loading answers noFill.
            AdState.loadedAd = null;
            AdState.loadedCustomData = null;

            RequestBuilderBase builder = new LoadRequestBuilder(2);

            // The "npa" extra is added when personalised is false or missing.
            if (!isPersonalised) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addExtras(extras);
            }

            // The load callback gets the user id, custom data and result, and the result is not
            // answered in this method.
            LoadCallback loadCb = new LoadCallback(userId, customData, result);
            LoadRequest adRequest = new LoadRequest(builder);
            RewardAd.load(activity, unitId, adRequest, loadCb);
            return;
        }

        String showMethod = "show";
        boolean shouldShow = method.equals(showMethod);
        if (shouldShow) {
            String customValue = (String) call.argument("customData");
            if (customValue == null) {
                customValue = "";
            }

            RewardAd ad = AdState.loadedAd;
            // Answers noFill when no ad is loaded or the custom data differs from the loaded
            // value; load with "a" then show with "b" gives noFill and keeps the ad.
            if (ad == null) {
                result.success("noFill");
                return;
            }

            String cachedCustomData = AdState.loadedCustomData;
            boolean matches = ObjectUtils.areEqual(cachedCustomData, customValue);
            if (!matches) {
                result.success("noFill");
                return;
            }

            // Cleared before showing so the same ad is shown at most once.
            AdState.loadedAd = null;
            AdState.loadedCustomData = null;

            BooleanFlag rewarded = new BooleanFlag();
            BooleanFlag answered = new BooleanFlag();
            ShowCallback callback = new ShowCallback(rewarded, answered, result);
            // The show callback holds both flags and the result, so answering the call is left to
            // it.
            ad.callbackHolder.callback = callback;

            // This runner's markReady sets rewarded, the same flag that ShowCallback holds.
            TaskRunner runner = new TaskRunner(1, rewarded);
            ad.show(activity, runner);
            return;
        }

        result.notImplemented();
    }

    public TaskRunner(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    /**
     * The event source is ignored; only tag and payload are stored.
     */
    public TaskRunner(EventSource source, Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }
}
