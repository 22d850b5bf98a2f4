/*
 * Builds a JSON document in memory with a JSONStringer by dispatching each value recursively:
 * registered object encoders first, then value encoders, then Iterables, then JSON primitives, and
 * the fallback last. Nothing reaches the writer until finish, so encode must have added the whole
 * value by then. The maps, fallback and ignoreNulls come from outside, usually a
 * JsonEncoderConfig, and are only read here.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Encodes a value as JSON through the registered object and value encoders; finish writes it out.
 */
public final class JsonObjectEncoder {
    public final Writer writer;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final FallbackEncoder fallback;
    public final boolean ignoreNulls;
    /**
     * Accumulates the whole document and becomes text only in finish.
     */
    private final JSONStringer json = new JSONStringer();

    public JsonObjectEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallback, boolean ignoreNulls) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    public void encode(Object value) throws IOException, EncodeException {
        try {
            // A JSONException from the stringer, such as for a non-finite number, becomes an
            // EncodeException naming the value.
            add(value);
        } catch (JSONException e) {
            throw new EncodeException("Couldn't encode " + value, e);
        }
    }

    private void add(Object value) throws JSONException, EncodeException {
        // Lookup uses the exact runtime class, so subclasses of a registered class do not match;
        // null skips both lookups.
        Function objectEncoder = value == null ? null : (Function) this.objectEncoders.get(value.getClass());
        Function valueEncoder = value == null ? null : (Function) this.valueEncoders.get(value.getClass());
        // An object encoder wins over a value encoder registered for the same class.
        if (objectEncoder != null) {
            this.json.object();
            for (Map.Entry field : ((Map<?, ?>) objectEncoder.apply(value)).entrySet()) {
                // Nulls are dropped only with ignoreNulls; for example, a field map {a=1, b=null}
                // gives {"a":1} with it and {"a":1,"b":null} without.
                if (field.getValue() != null || !this.ignoreNulls) {
                    // Field names must be Strings, or the cast throws ClassCastException.
                    this.json.key((String) field.getKey());
                    add(field.getValue());
                }
            }
            this.json.endObject();
        } else if (valueEncoder != null) {
            // The value encoder's result goes to the stringer as it is, not dispatched again, so
            // it must already be a value JSONStringer accepts.
            this.json.value(valueEncoder.apply(value));
        } else if (value instanceof Iterable) {
            this.json.array();
            for (Object item : (Iterable) value) {
                add(item);
            }
            this.json.endArray();
        } else if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            this.json.value(value);
        } else {
            // The fallback's result goes through add again, so it may be a registered type, an
            // Iterable or a primitive.
            add(this.fallback.encode(value));
        }
    }

    public void finish() throws IOException {
        // Writes the accumulated text without flushing or closing the writer.
        this.writer.write(this.json.toString());
    }
}
