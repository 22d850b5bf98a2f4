/*
 * Wraps one Serializable value, with equality, hashing and string form all based on that value.
 * failureOf pulls the exception out of a FailureValue and gives null for any other object.
 */
package unnamed;

import java.io.Serializable;

public final class SuccessResult implements Serializable {
    public final Serializable value;

    public static final Throwable failureOf(Object obj) {
        if (obj instanceof FailureValue) {
            return ((FailureValue) obj).exception;
        }
        // Any object that is not a FailureValue, null included, counts as having no failure.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SuccessResult) {
            Serializable other = ((SuccessResult) obj).value;
            // value must be non-null, or equals and hashCode throw NullPointerException.
            if (this.value.equals(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        Serializable s = this.value;
        if (s instanceof FailureValue) {
            // A wrapped FailureValue prints its own form and gets no Success(...) wrapper.
            return ((FailureValue) s).toString();
        } else {
            return "Success(" + s + ")";
        }
    }

    public SuccessResult(Serializable obj) {
        this.value = obj;
    }
}
