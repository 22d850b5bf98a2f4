/*
 * Empty class with no elements or state of its own.
 */
package unnamed;

public final class FrozenList {}
