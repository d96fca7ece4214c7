package unnamed;

/**
 * The extra built-in fonts of the FontCatalog. This code base holds no records for them (no names,
 * metrics or font programs), so there are none to add and the catalog stays as it is.
 */
final class ExtraFonts {
    private ExtraFonts() {
    }

    static void populate(FontEntry[] fonts) {
    }
}
