package unnamed;

import android.content.Context;

/**
 * Kind 4 sets the crash SDK's dsn and release.
 */
public final class OptionsConfigurer implements io.sentry.OptionsCallback {
    public final int kind;
    public final String dsn;
    public final String release;
    public final Context context;

    public OptionsConfigurer(int kind, String dsn, String release, Context context) {
        this.kind = kind;
        this.dsn = dsn;
        this.release = release;
        this.context = context;
    }

    @Override
    public void configure(io.sentry.Options options) {
        options.dsn = this.dsn;
        options.release = this.release;
    }
}
