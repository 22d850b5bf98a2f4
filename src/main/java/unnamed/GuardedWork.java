/*
 * Single-method hook whose resetLogState call returns an object.
 */
package unnamed;

public interface GuardedWork {
    Object resetLogState();
}
