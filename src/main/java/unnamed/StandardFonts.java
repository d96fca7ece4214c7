package unnamed;

/**
 * The standard built-in fonts of the FontCatalog. This code base holds no built-in font records
 * (no names, metrics or font programs), so there are none to add and the catalog stays as it is.
 */
final class StandardFonts {
    private StandardFonts() {
    }

    static void populate(FontEntry[] fonts) {
    }
}
