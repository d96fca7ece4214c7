package unnamed;

/**
 * One colour change of a picture (clrChange, VML color map, black-and-white modes): pixels of
 * the line colour, and of the weight alpha when one is given, become the fill colour, with the
 * opacity as new alpha when one is given. -1 leaves a value unset.
 */
public final class TextFormat {
    private boolean colorSet;
    private int lineColor = -1;
    private int fillColor = -1;
    private int weight = -1;
    private int opacity = -1;

    public TextFormat() {
    }

    public TextFormat(TextFormat other) {
        this.colorSet = other.colorSet;
        this.lineColor = other.lineColor;
        this.fillColor = other.fillColor;
        this.weight = other.weight;
        this.opacity = other.opacity;
    }

    public final void markColorSet() {
        this.colorSet = true;
    }

    public final boolean isColorSet() {
        return this.colorSet;
    }

    public final void setLineColor(int color) {
        this.lineColor = color;
    }

    public final int getLineColor() {
        return this.lineColor;
    }

    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final void setWeight(int alpha) {
        this.weight = alpha;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setOpacity(int alpha) {
        this.opacity = alpha;
    }

    public final int getOpacity() {
        return this.opacity;
    }

    /** Whether only pixels of the weight alpha change. */
    public final boolean isUnderlined() {
        return this.weight != -1;
    }
}
