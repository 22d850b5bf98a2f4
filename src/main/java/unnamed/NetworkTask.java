/*
 * Runnable with two modes picked by the constructor. Task 0 performs an HTTP request and completes
 * a ResultFuture with the status and body, or with an exception. Task 1 passes a load failure to
 * the analytics dispatcher of a SourceEventForwarder. The fields are shared Object slots that hold
 * different values in each mode, so run casts them back according to the task. The default branch
 * handles every task other than 0.
 */
package unnamed;

import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

public final class NetworkTask implements Runnable {
    /**
     * In mode 0 this selects a POST with a body; in mode 1 it carries wasCanceled.
     */
    public final boolean hasBody;
    public final Object callback;
    public final int task;
    public final Object contentType;
    public final Serializable body;
    public final Object destination;
    public final Object address;

    public NetworkTask(HttpClientConfig client, String urlString, ResultFuture callback, boolean hasBody, String acceptableContentType, byte[] body) {
        super();
        this.task = 0;
        this.destination = client;
        this.address = urlString;
        this.callback = callback;
        this.hasBody = hasBody;
        this.contentType = acceptableContentType;
        this.body = body;
    }

    /**
     * Mode 1 slot use: address holds the (window index, period key) pair, contentType the
     * LoadInfo, callback the LoadData, body the IOException, and hasBody the canceled flag.
     */
    public NetworkTask(SourceEventForwarder destination, Pair periodPair, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        super();
        this.task = 1;
        this.destination = destination;
        this.address = periodPair;
        this.contentType = loadInfo;
        this.callback = loadData;
        this.body = error;
        this.hasBody = wasCanceled;
    }

    @Override
    public final void run() {
        final int task = this.task;
        switch (task) {
            case 0: {
                HttpClientConfig client = (HttpClientConfig) this.destination;
                String url = (String) this.address;
                ResultFuture future = (ResultFuture) this.callback;
                String type = (String) this.contentType;
                byte[] payload = (byte[]) this.body;
                HttpURLConnection conn = null;
                try {
                    // A malformed URL throws here, before conn is assigned. The Throwable handler
                    // then fails the future, and the finally block has nothing to disconnect.
                    conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
                    // disconnects the connection when the request is cancelled
                    TaskRunnable disconnect = new TaskRunnable(24, conn);
                    ExecutorService executor = client.executor;
                    CancellationHook hook = future.cancellation;
                    // Without a cancellation hook, no disconnect listener is registered.
                    if (hook != null) {
                        hook.addListener(disconnect, executor);
                    }
                    conn.setRequestProperty("User-Agent", client.userAgent);
                    // One value serves as both the connect and the read timeout.
                    int timeout = (int) client.timeoutMillis;
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    // Without a body, HttpURLConnection keeps its default GET method.
                    if (this.hasBody) {
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        if (type != null) {
                            conn.setRequestProperty("Content-Type", type);
                        }
                        OutputStream outputStream = conn.getOutputStream();
                        // Try-with-resources closes the buffered stream, which flushes the payload
                        // before the response code is read.
                        try (OutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
                            bufferedOutputStream.write(payload);
                        }
                    }
                    int i = conn.getResponseCode();
                    // Statuses of 400 or more still complete the future normally. The error stream
                    // may be null, so a 404 with no body yields HttpResponse(404, empty array).
                    InputStream inputStream = i < 400 ? conn.getInputStream() : conn.getErrorStream();
                    byte[] data;
                    try (InputStream input = inputStream; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        if (input == null) {
                            data = new byte[0];
                        } else {
                            // Copies in 4096-byte chunks until read returns -1.
                            byte[] buf = new byte[4096];
                            int len;
                            while ((len = input.read(buf)) != -1) {
                                output.write(buf, 0, len);
                            }
                            data = output.toByteArray();
                        }
                    }
                    future.set(new HttpResponse(i, data));
                } catch (SocketTimeoutException e) {
                    String message = e.getMessage();
                    // Must come before the Throwable handler so that socket timeouts become
                    // TimeoutException with a "Timeout: " prefix rather than passing through as
                    // they are.
                    future.setException(new TimeoutException("Timeout: " + message));
                } catch (Throwable e) {
                    future.setException(e);
                } finally {
                    if (conn != null) {
                        // Runs after success or failure, so the connection is always released once
                        // it has been opened.
                        conn.disconnect();
                    }
                }
                break;
            }
            default: {
                Pair messagePair = (Pair) this.address;
                int windowIndex = (Integer) messagePair.first;
                PeriodKey periodKey = (PeriodKey) messagePair.second;
                AnalyticsDispatcher dispatcher = ((SourceEventForwarder) this.destination).sources.eventHandler;
                LoadInfo loadInfo = (LoadInfo) this.contentType;
                LoadData loadData = (LoadData) this.callback;
                IOException error = (IOException) this.body;
                boolean wasCanceled = this.hasBody;
                // Mode 1 values are passed through unchanged.
                dispatcher.onLoadFailed(windowIndex, periodKey, loadInfo, loadData, error, wasCanceled);
                return;
            }
        }
    }
}
