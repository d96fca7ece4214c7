package unnamed;

/**
 * Text direction for bidirectional text support.
 */
public enum BidiDirection {

    /**
     * Left-to-right text direction (e.g., English, most European languages).
     */
    LTR("ltr"),

    /**
     * Right-to-left text direction (e.g., Hebrew, Arabic).
     */
    RTL("rtl");


    private final String xmlValue;

    BidiDirection(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Only lowercase "ltr" and "rtl" match; any other string, including null or "LTR", throws
     * IllegalArgumentException.
     */
    public static BidiDirection fromValue(String value) {
        BidiDirection[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
