package unnamed;

/**
 * One style of a driver font family: the face's properties and the font's number in the driver's
 * font list (DriverRun.getIndex), by which the driver selects it.
 */
public final class FontVariant {
    public final FontProperties face;
    public final int encoding;

    public FontVariant(FontProperties face, int encoding) {
        this.face = face;
        this.encoding = encoding;
    }
}
