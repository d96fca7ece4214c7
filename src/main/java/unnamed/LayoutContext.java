package unnamed;

import java.util.Vector;

/**
 * What a layout is done for: the resolution its units count in (RowBuilder scales table sizes
 * with it). The static helpers place the text lines (LineBox, y at the baseline) laid out in a
 * shape: how tall they stand, how wide a row of them is, and moving them to the top, middle or
 * bottom of the room left.
 */
public interface LayoutContext {

    /** Units per inch of the layout. */
    int getResolution();

    /**
     * From the top of the first line to the bottom of the last (ascent above and descent below
     * each baseline); 0 without lines. The lines are measured as laid out, before the shape turns
     * them for a vertical text flow, so the flow does not change the measure.
     */
    static double textHeight(Vector lines, int textFlow) {
        if (lines == null || lines.isEmpty()) {
            return 0.0;
        }
        double top = Double.MAX_VALUE;
        double bottom = -Double.MAX_VALUE;
        for (int i = 0; i < lines.size(); i++) {
            LineBox line = (LineBox) lines.elementAt(i);
            top = Math.min(top, line.position.y - line.ascent);
            bottom = Math.max(bottom, line.position.y + line.descent);
        }
        return bottom - top;
    }

    /**
     * Moves the lines down by none (column 0, top), half (1, middle) or all (2, bottom) of
     * freeSpace.
     */
    static void alignLines(Vector lines, int column, int textFlow, double freeSpace) {
        if (lines == null || column <= 0) {
            return;
        }
        double shift = column == 1 ? freeSpace / 2.0 : freeSpace;
        for (int i = 0; i < lines.size(); i++) {
            LineBox line = (LineBox) lines.elementAt(i);
            line.position = new PrecisePoint(line.position.x, line.position.y + shift);
        }
    }

    /**
     * How wide the row of lines on baseline y is: from the start of its first run to the end of
     * its last; 0 when no line stands there.
     */
    static double lineWidthAt(Vector lines, double y) {
        double start = Double.MAX_VALUE;
        double end = -Double.MAX_VALUE;
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                LineBox line = (LineBox) lines.elementAt(i);
                if (line.position.y == y) {
                    start = Math.min(start, line.position.x);
                    end = Math.max(end, line.position.x + line.width);
                }
            }
        }
        return end >= start ? end - start : 0.0;
    }
}
