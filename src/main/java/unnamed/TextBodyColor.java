package unnamed;

/** A colour value as written in the document, for TextBodyFill. */
public final class TextBodyColor {
    public String value;

    public final String getValue() {
        return value;
    }
}
