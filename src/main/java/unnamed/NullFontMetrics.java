/*
 * Text segment that reports every chunk as zero width and ignores wrap requests.
 */
package unnamed;

public final class NullFontMetrics extends TextSegment {
    @Override
    protected final int measureChunk(boolean first, boolean last) {
        return 0;
    }
    @Override
    public final void wrap(float pixels) {}
}
