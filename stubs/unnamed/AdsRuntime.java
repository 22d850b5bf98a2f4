// Stand-in for the ad SDK's runtime: holds the request configuration and whether it was initialised.
package unnamed;

import android.content.Context;

public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();
    public final Object lock = new Object();
    public AdRequestConfig requestConfig;
    public volatile Context initializedFor;

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.initializedFor = context;
    }
}
