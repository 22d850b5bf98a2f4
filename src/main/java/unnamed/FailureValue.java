/*
 * Boxes a Throwable so a failure can travel through resumeWith as an ordinary result value.
 */
package unnamed;

import java.io.Serializable;

public final class FailureValue implements Serializable {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
