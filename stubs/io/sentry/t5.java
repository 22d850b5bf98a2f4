// Stand-in for the crash-report SDK's (shortened) event level.
package io.sentry;

public enum t5 {
    FATAL,
    ERROR
}
