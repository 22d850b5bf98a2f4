/*
 * Serves three roles. As a database factory it opens a DatabaseOpenHelper for a named
 * configuration. As an instance provider, kind chooses a new DefaultComponent, a new
 * ContextComponent, or one SharedComponent for the whole process, created lazily under a class
 * lock. As a call handler it answers "install" by initialising Sentry from a DSN and release, and
 * "report" by turning a message, stack text and context map into a Sentry event. Any other method
 * gets notImplemented.
 */
package unnamed;

import android.content.Context;

import io.sentry.Hint;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ServiceFactory implements InstanceProvider, CallHandler, DatabaseHelperFactory {
    public final Context context;
    /**
     * Only get() reads kind; 0 and 1 pick specific components and any other value selects the
     * shared one.
     */
    public final int kind;

    public ServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final DatabaseHelper createDatabase(DatabaseConfig config) {
        String name = config.name;
        DatabaseCallback callback = config.callback;
        Context context = this.context;
        // A null callback fails with NullPointerException before the name is checked.
        Objects.requireNonNull(callback);
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new DatabaseOpenHelper(context, name, callback, true, true);
    }

    @Override
    public final Object get() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                return new DefaultComponent(21);
            case 1:
                return new ContextComponent(context);
            default:
                SharedComponent sharedComponent;
                // The check and the creation happen under one class lock, so concurrent callers
                // build at most one SharedComponent. Later calls return that instance even when
                // this factory holds a different context.
                synchronized (SharedComponent.class) {
                    if (SharedComponent.instance == null) {
                        SharedComponentBuilder builder = new SharedComponentBuilder(context, 2);
                        SharedComponent.instance = new SharedComponent(builder.context, builder.entries, builder.version, builder.handler, builder.enabled);
                    }
                    sharedComponent = SharedComponent.instance;
                }
                return sharedComponent;
        }
    }

    @Override
    public final void onMethodCall(PlatformCall call, CallResult result) {
        boolean unhandled;
        String method = call.method;
        if (!method.equals("install")) {
            if (!method.equals("report")) {
                result.notImplemented();
                return;
            }
            // Missing arguments fall back: message to an empty string, context to an empty map and
            // unhandled to false. stack may stay null, in which case no stack trace is attached.
            String message = (String) call.argument("message");
            if (message == null) {
                message = "";
            }
            String stack = (String) call.argument("stack");
            Map extras = (Map) call.argument("context");
            if (extras == null) {
                extras = EmptyEntries.INSTANCE;
            }
            Boolean unhandledArgument = (Boolean) call.argument("unhandled");
            if (unhandledArgument != null) {
                unhandled = unhandledArgument.booleanValue();
            } else {
                unhandled = false;
            }
            // When Sentry is not enabled nothing is captured, but the call still succeeds with
            // null.
            if (Sentry.isEnabled()) {
                // The error type is the text before the first colon, or the whole message when
                // there is none. Example: "FormatException: bad input" gives "FormatException".
                // After StringUtils.truncate with 80, a blank type is replaced by "DartError".
                int colonIndex = message.indexOf(':');
                String errorType = message.substring(0, colonIndex == -1 ? message.length() : colonIndex);
                String typeName = StringUtils.truncate(80, errorType);
                if (StringUtils.isBlank(typeName)) {
                    typeName = "DartError";
                }
                SentryException exception = new SentryException();
                exception.setType(typeName);
                exception.setValue(message);
                Mechanism mechanism = new Mechanism();
                String mechanismType = "caught";
                // An unhandled report gets mechanism "FlutterError", handled false and level
                // FATAL; otherwise it gets "caught", handled true and ERROR.
                if (unhandled) {
                    mechanismType = "FlutterError";
                }
                mechanism.setType(mechanismType);
                mechanism.setHandled(!unhandled);
                exception.setMechanism(mechanism);
                if (stack != null) {
                    // Splits the stack text into lines and keeps only the non-blank ones, in their
                    // original order.
                    Iterable lines = StringUtils.lines(stack);
                    ArrayList nonBlankLines = new ArrayList();
                    Iterator it = lines.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        String line = (String) next;
                        if (!StringUtils.isBlank(line)) {
                            nonBlankLines.add(next);
                        }
                    }
                    // At most the first 100 non-blank lines are kept
                    List keptLines;
                    // With more than 100 non-blank lines only the first 100 are copied, so
                    // trailing lines are dropped.
                    if (nonBlankLines.size() > 100) {
                        ArrayList firstLines = new ArrayList(100);
                        Iterator it2 = nonBlankLines.iterator();
                        int count = 0;
                        while (true) {
                            if (it2.hasNext()) {
                                firstLines.add(it2.next());
                                count++;
                                if (count == 100) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        int size = firstLines.size();
                        if (size != 0) {
                            if (size == 1) {
                                keptLines = ListFactory.singleton(firstLines.get(0));
                            } else {
                                keptLines = firstLines;
                            }
                        } else {
                            keptLines = EmptyItems.INSTANCE;
                        }
                    } else {
                        keptLines = ListConversions.toList(nonBlankLines);
                    }
                    List orderedLines;
                    // Lists of two or more are reversed so the first stack line becomes the last
                    // frame; shorter lists are copied unchanged.
                    if (keptLines.size() <= 1) {
                        orderedLines = ListConversions.toList(keptLines);
                    } else {
                        orderedLines = ListConversions.toMutableList(keptLines);
                        Collections.reverse(orderedLines);
                    }
                    ArrayList frames = new ArrayList(CollectionSizes.capacityOf(orderedLines));
                    Iterator it3 = orderedLines.iterator();
                    while (it3.hasNext()) {
                        SentryStackFrame frame = new SentryStackFrame();
                        // Each frame carries only a filename, set to the trimmed line text; no
                        // function or line fields are filled in.
                        frame.setFilename(StringUtils.trim((String) it3.next()).toString());
                        frames.add(frame);
                    }
                    exception.setStacktrace(new SentryStackTrace(frames));
                }
                SentryEvent event = new SentryEvent();
                event.setLevel(unhandled ? SentryLevel.FATAL : SentryLevel.ERROR);
                event.setPlatform("dart");
                Message sentryMessage = new Message();
                // The formatted message is passed through StringUtils.truncate with 200, while the
                // exception value above keeps the full message.
                sentryMessage.setFormatted(StringUtils.truncate(200, message));
                event.setMessage(sentryMessage);
                event.setExceptions(ListFactory.singleton(exception));
                // Each context entry becomes an extra whose value is turned into a string, with
                // null values becoming "". Entries with a null key are skipped.
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    String string = "";
                    if (value != null) {
                        String valueString = value.toString();
                        if (valueString != null) {
                            string = valueString;
                        }
                    }
                    if (key != null) {
                        event.setExtra(key, string);
                    }
                }
                IScopes scopes = Sentry.getCurrentScopes();
                scopes.captureEvent(event, new Hint());
            }
            result.success(null);
            return;
        }
        // "install" answers false and does not initialise Sentry when the DSN is missing or blank.
        String dsn = (String) call.argument("dsn");
        String release = (String) call.argument("release");
        boolean installed = true;
        if (dsn == null || StringUtils.isBlank(dsn)) {
            result.success(false);
            return;
        }
        // Initialises Sentry only when it is not already enabled; if it already is, the call
        // answers true without reinitialising. After init, the answer reports whether Sentry
        // actually became enabled.
        if (!Sentry.isEnabled()) {
            Context context = this.context;
            OptionsConfigurer configurer = new OptionsConfigurer(4, dsn, release, context);
            SentryAndroid.init(context, new AndroidLogger(), configurer);
            installed = Sentry.isEnabled();
        }
        result.success(installed);
    }
}
