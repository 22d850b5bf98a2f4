// Stand-in for the crash-report SDK's (shortened) scopes: keeps each captured event to be read back.
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class k1 {
    public final List<j5> captured = new CopyOnWriteArrayList<>();

    public void u(j5 event, p0 hint) {
        this.captured.add(event);
    }
}
