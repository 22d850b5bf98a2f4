/*
 * Mutable registry that a JsonObjectEncoder is built from; both raw maps are keyed by exact class.
 */
package unnamed;

import java.util.HashMap;

/**
 * Object encoders map a class to a Function giving the object's named fields as a Map; value
 * encoders map a class to a Function giving its JSON value. The fallback, unless replaced, refuses
 * any value that neither takes.
 */
public final class JsonEncoderConfig {
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    /**
     * The default fallback throws for any unregistered type and names its canonical class name.
     */
    public FallbackEncoder fallbackEncoder = value -> {
        throw new EncodeException("Couldn't find encoder for type " + value.getClass().getCanonicalName(), null);
    };
    /**
     * When true, object fields whose mapped value is null are left out.
     */
    public boolean ignoreNulls;
}
