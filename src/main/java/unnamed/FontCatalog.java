package unnamed;

/**
 * The built-in fonts every driver's font list ends with (DriverDataStore); StandardFonts and
 * ExtraFonts fill it.
 */
final class FontCatalog {
    FontEntry[] fonts = new FontEntry[0];

    FontCatalog() {
    }
}
