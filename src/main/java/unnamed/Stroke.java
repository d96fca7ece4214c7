/*
 * Line style settings in public fields; the no-argument constructor keeps width 1 and all other
 * defaults.
 */
package unnamed;

public final class Stroke {
    public boolean dashed;
    public int color;
    public int width = 1;
    public int style;

    public Stroke(boolean dashed, int color, int width, int style) {
        this.dashed = dashed;
        this.color = color;
        this.width = width;
        this.style = style;
    }

    public Stroke() {
    }
}
