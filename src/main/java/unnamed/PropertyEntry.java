package unnamed;

/**
 * One numbered property of a property list and its value (ParagraphProperties reads types 1 to 19).
 */
public final class PropertyEntry {
    public final int type;
    public final int value;

    public PropertyEntry(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
