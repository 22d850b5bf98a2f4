/*
 * Supplies the current time as a long, as EventStore reads it when seeding its state row.
 */
package unnamed;

public interface Clock {
    long now();
}
