/*
 * Holds a font family's name and up to four style variants, each of which can be set or left null.
 * The name is fixed by the constructor, while any style can be set at any time.
 */
package unnamed;

/**
 * A font family a driver offers, with up to four styles. Its metrics are the driver's, so it has
 * none of its own.
 */
public final class DriverFont extends FontEntry {
    private final String familyName;
    private FontVariant regular;
    private FontVariant bold;
    private FontVariant italic;
    private FontVariant boldItalic;

    public DriverFont(String familyName) {
        this.familyName = familyName;
    }

    @Override
    public String getName() {
        return familyName;
    }

    @Override
    public FontStyleMetrics getMetrics() {
        return null;
    }

    /**
     * Each setter replaces any earlier variant, and passing null clears that style.
     */
    public void setRegular(FontVariant variant) {
        regular = variant;
    }

    public void setBold(FontVariant variant) {
        bold = variant;
    }

    public void setItalic(FontVariant variant) {
        italic = variant;
    }

    public void setBoldItalic(FontVariant variant) {
        boldItalic = variant;
    }

    /**
     * Only the regular style has a presence check. For the other styles, callers compare the
     * getter's result with null.
     */
    public boolean hasRegular() {
        return regular != null;
    }

    public FontVariant getRegular() {
        return regular;
    }

    public FontVariant getBold() {
        return bold;
    }

    public FontVariant getItalic() {
        return italic;
    }

    public FontVariant getBoldItalic() {
        return boldItalic;
    }
}
