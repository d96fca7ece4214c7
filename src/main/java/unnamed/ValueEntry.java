package unnamed;

/**
 * One numbered property of a property set whose value is a length with its unit.
 */
public final class ValueEntry {
    public final int type;
    public final Measure value;

    public ValueEntry(int type, Measure value) {
        this.type = type;
        this.value = value;
    }
}
