/*
 * Wraps one untyped delegate object, fixed at construction.
 */
package unnamed;

public final class PreferenceStore {
    public final Object delegate;

    public PreferenceStore(Object delegate) {
        this.delegate = delegate;
    }
}
