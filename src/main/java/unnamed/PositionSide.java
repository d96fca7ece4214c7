package unnamed;

/**
 * Represents the side or position relative to an object.
 * XML representation: "above", "below", "left", "right".
 */
public enum PositionSide {

    /**
     * Position above the object.
     */
    ABOVE("above"),

    /**
     * Position below the object.
     */
    BELOW("below"),

    /**
     * Position to the left of the object.
     */
    LEFT("left"),

    /**
     * Position to the right of the object.
     */
    RIGHT("right");


    private final String xmlValue;

    PositionSide(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Matches the exact, case-sensitive XML string, so "Above" fails; an unknown or null value
     * throws IllegalArgumentException carrying the value as its message.
     */
    public static PositionSide fromValue(String value) {
        PositionSide[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
