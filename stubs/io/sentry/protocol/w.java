// Stand-in for the crash-report SDK's (shortened) exception record.
package io.sentry.protocol;

public final class w {
    public String s;
    public String t;
    public p x;
    public d0 w;
}
