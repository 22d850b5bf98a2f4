/*
 * Immutable wrapper around one int value set at construction.
 */
package unnamed;

public final class DefaultComponent {
    public final int value;

    public DefaultComponent(int value) {
        this.value = value;
    }
}
