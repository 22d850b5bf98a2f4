// Stand-in for the crash-report SDK's options callback, applied when the SDK is installed.
package io.sentry;

public interface OptionsCallback {
    void configure(Options options);
}
