package unnamed;

/**
 * Vertical metrics of one line: ascent above the baseline, descent below it and the leading
 * added after it.
 */
public final class LineMetrics {
    public float ascent;
    public float descent;
    public float leading;

    public LineMetrics(float ascent, float descent, float leading) {
        this.ascent = ascent;
        this.descent = descent;
        this.leading = leading;
    }
}
