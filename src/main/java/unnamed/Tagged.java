/*
 * Single-method interface that exposes an int type.
 */
package unnamed;

public interface Tagged {
    int getType();
}
