/*
 * Implements LifecycleCallback but declares no members of its own.
 */
package unnamed;

public final class NullCallback implements LifecycleCallback {}
