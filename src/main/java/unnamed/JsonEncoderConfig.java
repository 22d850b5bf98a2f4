package unnamed;

import java.util.HashMap;

/**
 * Object encoders map a class to a Function giving the object's named fields as a Map; value
 * encoders map a class to a Function giving its JSON value.
 */
public final class JsonEncoderConfig {
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public FallbackEncoder fallbackEncoder;
    public boolean ignoreNulls;
}
