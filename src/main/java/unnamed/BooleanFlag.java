/*
 * Mutable boolean box, false until set, that a callee can write.
 */
package unnamed;

public final class BooleanFlag {
    public boolean value;
}
