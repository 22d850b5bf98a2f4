/*
 * Holds four ValueSource instances in a fixed order. None of them is called here, so each value is
 * produced only when a user calls get.
 */
package unnamed;

public final class StepSources {
    public final ValueSource first;
    public final ValueSource second;
    public final ValueSource third;
    public final ValueSource fourth;

    public StepSources(ValueSource first, ValueSource second, ValueSource third, ValueSource fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
