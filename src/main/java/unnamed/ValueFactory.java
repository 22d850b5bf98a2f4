/*
 * Supplies an untyped value on each call to get.
 */
package unnamed;

public interface ValueFactory {
    Object get();
}
