package unnamed;

/**
 * Footnote and endnote numbering restart (w:numRestart val).
 */
public enum TypeEnum {
    CONTINUOUS("continuous"),
    EACH_SECT("eachSect"),
    EACH_PAGE("eachPage");

    private final String value;

    TypeEnum(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TypeEnum fromValue(String s) {
        for (TypeEnum e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
