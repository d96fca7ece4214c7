package unnamed;

/**
 * A built-in font: its name, where its program comes from (a file or bytes), its metrics, and what
 * loading it produced (character map, glyph cache).
 */
public final class FontRecord extends FontEntry implements Cloneable {
    public final String name;
    public String sourcePath;
    public byte[] sourceData;
    public Object glyphCache;
    public int[] charMap;
    public boolean embedded;
    public boolean loaded;
    public FontStyleMetrics metrics;

    public FontRecord(String name, FontStyleMetrics metrics) {
        this.name = name;
        this.metrics = metrics;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public FontStyleMetrics getMetrics() {
        return metrics;
    }

    /** A shallow copy: the copy shares the source, cache, map and metrics until they are replaced. */
    public FontRecord copy() {
        try {
            return (FontRecord) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
