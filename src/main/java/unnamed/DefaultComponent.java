package unnamed;

public final class DefaultComponent {
    public static Object shared;
    public final int value;

    public DefaultComponent(int value) {
        this.value = value;
    }
}
