package unnamed;

/**
 * Draws the chart markers that are made of strokes rather than of one outline (ChartConverter's
 * shape types 0xF001 x, 0xF002 star and 0xF003 plus): the marker box gives the fill behind the
 * strokes, and the strokes are straight lines (shape type 20) across the box.
 */
public final class Connector {
    private final OfficeShape anchor;
    private final boolean onPoint;

    /**
     * anchor is the shape the marker belongs to: the marker itself when onPoint is set, else the
     * line of a legend entry, whose middle the marker is moved to.
     */
    public Connector(OfficeShape anchor, boolean onPoint) {
        this.anchor = anchor;
        this.onPoint = onPoint;
    }

    /** The marker moved onto the middle of the legend line it stands on, or left where it is. */
    public final OfficeShape connect(OfficeShape marker) {
        OfficeShape result = new OfficeShape(marker);
        if (!this.onPoint && this.anchor != null) {
            int halfWidth = (marker.getRight(0) - marker.getLeft(0)) / 2;
            int halfHeight = (marker.getBottom(0) - marker.getTop(0)) / 2;
            int centerX = this.anchor.getLeft(0) + (this.anchor.getRight(0) - this.anchor.getLeft(0)) / 2;
            int centerY = this.anchor.getTop(0) + (this.anchor.getBottom(0) - this.anchor.getTop(0)) / 2;
            result.setLeft(centerX - halfWidth);
            result.setRight(centerX + halfWidth);
            result.setTop(centerY - halfHeight);
            result.setBottom(centerY + halfHeight);
        }
        return result;
    }

    /** The marker's box with its fill and without outline; the strokes come from buildWith. */
    public final OfficeShape build(OfficeShape marker) {
        OfficeShape box = this.connect(marker);
        box.shapeType = 1;
        box.lineStyle.hidden = true;
        return box;
    }

    /**
     * The strokes of the marker in its line colour. All but the last are handed to the chart; the
     * last is returned for the caller to add.
     */
    public final OfficeShape buildWith(ChartConverter chart, OfficeShape marker) {
        OfficeShape box = this.connect(marker);
        int left = box.getLeft(0);
        int top = box.getTop(0);
        int right = box.getRight(0);
        int bottom = box.getBottom(0);
        int centerX = left + (right - left) / 2;
        int centerY = top + (bottom - top) / 2;
        switch (marker.shapeType) {
            case 0xF002:
                // star: a vertical stroke, then the two diagonals of the x
                chart.addShapeEntry(stroke(box, centerX, top, centerX, bottom), null);
                chart.addShapeEntry(stroke(box, left, top, right, bottom), null);
                return stroke(box, left, bottom, right, top);
            case 0xF003:
                // plus
                chart.addShapeEntry(stroke(box, left, centerY, right, centerY), null);
                return stroke(box, centerX, top, centerX, bottom);
            default:
                // x
                chart.addShapeEntry(stroke(box, left, top, right, bottom), null);
                return stroke(box, left, bottom, right, top);
        }
    }

    /** A straight line from (x1, y1) to (x2, y2) with the marker's line format. */
    private static OfficeShape stroke(OfficeShape marker, int x1, int y1, int x2, int y2) {
        OfficeShape line = new OfficeShape(marker);
        line.shapeType = 20;
        line.fillStyle.setFillEnabled(false);
        line.flipV = y2 < y1;
        line.setLeft(Math.min(x1, x2));
        line.setRight(Math.max(x1, x2));
        line.setTop(Math.min(y1, y2));
        line.setBottom(Math.max(y1, y2));
        return line;
    }
}
