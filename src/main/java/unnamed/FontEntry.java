package unnamed;

/**
 * One font of a driver's font list (DriverFontList): a family the driver offers (DriverFont) or a
 * built-in font record (FontRecord). The metrics are null for a font that has none of its own.
 */
public abstract class FontEntry {
    public abstract String getName();

    public abstract FontStyleMetrics getMetrics();
}
