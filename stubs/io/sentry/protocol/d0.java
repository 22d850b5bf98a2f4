// Stand-in for the crash-report SDK's (shortened) stack trace.
package io.sentry.protocol;

import java.util.List;

public final class d0 {
    public final List frames;

    public d0(List frames) {
        this.frames = frames;
    }
}
