package unnamed;

import java.util.Vector;

/**
 * The frame of a framed paragraph (w:framePr): the horizontal band its lines are held in, the
 * lines laid out in it and the points where its lines started.
 */
public final class ParagraphFrame {
    double left;
    double right;
    double bottom;
    final Vector lines = new Vector();
    final Vector starts = new Vector();

    public ParagraphFrame(double left, double right) {
        this.left = left;
        this.right = right;
    }

    /** x held inside the frame. */
    public final double clampX(double x) {
        return Math.max(this.left, Math.min(this.right, x));
    }

    /** Start of a run in the frame: never left of the frame's edge. */
    public final double computeFrameOffset(double x, String text, RunStyle style) {
        return Math.max(this.left, x);
    }

    public final void attachLine(LineBox line) {
        this.lines.addElement(line);
        double lineBottom = line.position.y + line.descent;
        if (lineBottom > this.bottom) {
            this.bottom = lineBottom;
        }
    }

    public final void addPoint(PrecisePoint point) {
        this.starts.addElement(point.copy());
    }

    /** After the framed paragraph the text continues below the frame. */
    public final void update(FlowLayout layout) {
        if (layout.context.currentY < this.bottom) {
            layout.context.currentY = this.bottom;
        }
    }
}
