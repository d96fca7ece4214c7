/*
 * Base for raster drivers that share one process-wide font collection. ensureFontsLoaded creates
 * the collection on first use, loads font files by extension and publishes its slots in the static
 * fontEntries, all under the class lock. prepareFonts does this once per driver and sizes that
 * driver's fontCache to the slot count. resetFontCache deletes and rebuilds the shared collection.
 * The device-font hooks throw IllegalStateException.
 */
package unnamed;

public abstract class RasterDriverBase extends AbstractFontPrinter {
    public static FontSlot[] fontEntries;
    private static FontCollection fontManager;
    protected JobSettings settings;
    protected boolean initialized;
    protected PrintPage page;
    protected int resX = 300;
    protected int resY = 300;

    @Override
    protected final void prepareFonts() {
        // The class lock guards the static fields, which every driver instance shares.
        synchronized (RasterDriverBase.class) {
            if (!initialized) {
                ensureFontsLoaded();
                initialized = true;
                // fontCache gets one slot for each font entry.
                fontCache = new ShortDataSource[fontEntries.length];
            }
        }
    }
    public static final void ensureFontsLoaded() {
        synchronized (RasterDriverBase.class) {
            if (fontManager == null) {
                fontManager = FontManager.newFontCollection();
                // The argument is a semicolon-separated list of file extensions.
                fontManager.loadFontPaths(".ttf;.ttc;.otf;.pfr");
            }
            // fontEntries is refilled whenever it is null, even if the collection already exists.
            if (fontEntries == null)
                fontEntries = fontManager.getSlots();
        }
    }
    public static final void resetFontCache() {
        // Clears, deletes and reloads through ensureFontsLoaded under the lock.
        synchronized (RasterDriverBase.class) {
            fontEntries = null;
            if (fontManager != null) {
                fontManager.delete();
                fontManager = null;
            }
            ensureFontsLoaded();
        }
    }
    @Override
    public final FontSlot[] getMediaSizes() {
        prepareFonts();
        return fontEntries;
    }
    @Override
    public final TextSegment createRunIterator() {
        return new NullFontMetrics();
    }
    @Override
    public void setPrintStream(PrintOutput printStream) {
        this.printStream = printStream;
    }
    @Override
    public final FontCollection getFontSelector() {
        // Returns null until some driver has loaded the fonts.
        return fontManager;
    }
    @Override
    public final boolean isFontEmbedded(int i) {
        return false;
    }
    @Override
    protected final void drawPlainRun(TextElement element) {
        throw new IllegalStateException("This method is for device font and Raster driver does not use any devie font");
    }
    @Override
    protected final ShortDataSource createEmbeddedFont(int i) {
        throw new IllegalStateException("This method is for device font and Raster driver does not use any devie font");
    }
}
