/*
 * Enumerates four tick-mark styles, each paired with a lowercase string. fromValue returns the
 * constant whose string matches exactly and throws IllegalArgumentException otherwise.
 */
package unnamed;

public enum TickMark {
    CROSS("cross"),
    IN("in"),
    NONE("none"),
    OUT("out");

    private final String value;

    TickMark(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static TickMark fromValue(final String v) {
        final TickMark[] clipModes = TickMark.values().clone();
        for (int clipModeIndex = 0; clipModeIndex < clipModes.length; ++clipModeIndex) {
            // value.equals(v) is case-sensitive and false for null, so "Cross" or null finds no
            // match and ends in the exception.
            if (clipModes[clipModeIndex].value.equals(v)) {
                return clipModes[clipModeIndex];
            }
        }
        throw new IllegalArgumentException(v);
    }
}
