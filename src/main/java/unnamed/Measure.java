package unnamed;

/**
 * A length with its unit code (those of UnitConverter.convertUnits: 3 twips, 4 points, 5 cm, 6 mm,
 * 7 inches, 8 picas, 9 EMU; 10 device pixels).
 */
public final class Measure {
    private int value;
    private byte unit;

    private Measure(int value, byte unit) {
        this.value = value;
        this.unit = unit;
    }

    /** A copy of m, with its own value and unit. */
    public Measure(Measure m) {
        this(m.value, m.unit);
    }

    public static Measure of(int value, byte unit) {
        return new Measure(value, unit);
    }

    public final void set(int value, byte unit) {
        this.value = value;
        this.unit = unit;
    }

    public final void copyFrom(Measure m) {
        value = m.value;
        unit = m.unit;
    }

    /** The length in pixels at the given resolution (dots per inch). */
    public final int get(int resolution) {
        if (unit == 10) {
            return value;
        }
        return Math.round(UnitConverter.convertUnits(value, resolution, unit));
    }
}
