package unnamed;

/**
 * The prnWhat of the print properties (prnPr).
 */
public enum PrintWhat {
    SLIDES("slides"),
    HANDOUTS_1("handouts1"),
    HANDOUTS_2("handouts2"),
    HANDOUTS_3("handouts3"),
    HANDOUTS_4("handouts4"),
    HANDOUTS_6("handouts6"),
    HANDOUTS_9("handouts9"),
    NOTES("notes"),
    OUTLINE("outline");

    private final String value;

    PrintWhat(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static PrintWhat parsePrintWhat(String value) {
        for (PrintWhat item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
