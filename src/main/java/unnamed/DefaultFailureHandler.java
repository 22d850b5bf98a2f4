/*
 * FailureHandler that only records an int kind given at construction.
 */
package unnamed;

public final class DefaultFailureHandler implements FailureHandler {
    public final int kind;

    public DefaultFailureHandler(int kind) {
        this.kind = kind;
    }
}
