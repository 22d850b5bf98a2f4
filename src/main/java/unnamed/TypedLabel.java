package unnamed;

public final class TypedLabel implements Tagged {
    public final String value;

    public TypedLabel(String value) {
        super();
        this.value = value;
    }

    // fixed type code of this entry
    @Override
    public final int getType() {
        // The same code is returned for every instance, whatever value holds.
        return 1852994675;
    }
}
