package unnamed;

import java.util.List;

/**
 * Reads the shapes a user drew on top of a chart (c:userShapes: a chart drawing part of cdr:
 * anchors) and adds each to the chart's shapes, laid out from the chart's size. Fills, lines and
 * style references are painted through ShapePainter against the given theme and colour map.
 */
public final class UserShapesReader implements ElementListener {
    private final PackagePart part;
    private final ChartConverter chart;
    private final ShapePainter parser;
    private final ThemeHandler theme;
    private final ColorMappingElement colorScheme;

    public UserShapesReader(PackagePart part, ChartConverter chart, CommandBuffer document, ColorMappingElement colorScheme,
            ThemeHandler theme) {
        this.part = part;
        this.chart = chart;
        this.parser = new ShapePainter(document);
        this.theme = theme;
        this.colorScheme = colorScheme;
        if (part != null) {
            SaxContentHandler saxHandler = new SaxContentHandler();
            saxHandler.enableLenientMode();
            // 1836 is cdr:relSizeAnchor.
            saxHandler.addEndHandler(this, 2, ParseContext.lookup(1836));
            saxHandler.parseSource(part);
        }
    }

    @Override
    public final void onStart(SaxContentHandler handler) {
    }

    @Override
    public final void onEnd(SaxContentHandler handler) {
        StackEntry entry = handler.getAncestor();
        if (!(entry.handler instanceof UserShapeAnchor)) {
            return;
        }
        // The anchor is taken here, so c:userShapes is not handed it.
        entry.handler.setEnded();
        UserShapeAnchor anchor = (UserShapeAnchor) entry.handler;
        if (anchor.from == null || anchor.to == null || anchor.shape == null) {
            return;
        }
        int left = (int) Math.round(anchor.from.x * this.chart.width);
        int top = (int) Math.round(anchor.from.y * this.chart.height);
        int right = (int) Math.round(anchor.to.x * this.chart.width);
        int bottom = (int) Math.round(anchor.to.y * this.chart.height);
        drawItem(anchor.shape, left, top, right, bottom);
    }

    /** Draws a shape or group in a box at left/top/right/bottom (twips from the chart's corner). */
    private void drawItem(Object item, int left, int top, int right, int bottom) {
        if (item instanceof UserShapeGroup) {
            List children = ((UserShapeGroup) item).children;
            long[] span = spanOf(item);
            if (children == null || span == null) {
                return;
            }
            // The children's rectangles (in the group's child units) together span the group;
            // each is mapped into the same share of the box.
            double sx = span[2] > span[0] ? (right - left) / (double) (span[2] - span[0]) : 0.0;
            double sy = span[3] > span[1] ? (bottom - top) / (double) (span[3] - span[1]) : 0.0;
            for (Object child : children) {
                long[] box = spanOf(child);
                if (box == null) {
                    continue;
                }
                drawItem(child, left + (int) ((box[0] - span[0]) * sx), top + (int) ((box[1] - span[1]) * sy),
                        left + (int) ((box[2] - span[0]) * sx), top + (int) ((box[3] - span[1]) * sy));
            }
            return;
        }
        if (!(item instanceof UserShape)) {
            return;
        }
        UserShape userShape = (UserShape) item;
        OfficeShape shape = new OfficeShape();
        this.parser.init(this.part, shape, this.theme, this.colorScheme, null, false, null);
        this.parser.parseLineStyles(userShape.style);
        ShapePropertiesElement spPr = userShape.shapeProperties;
        if (spPr != null) {
            this.parser.parseShapeProps(spPr, this.part, false, null, null, -1, userShape.textBody != null,
                    userShape.blipFill != null);
            if (spPr.outline != null && spPr.outline.preset != null) {
                shape.shapeType = GeometryMapper.toGeometry(spPr.outline.preset.getValue());
            }
        }
        if (userShape.blipFill != null) {
            this.parser.parseBlipFill(userShape.blipFill, this.part, false, true, false, null, shape.fillStyle, shape);
        }
        // The anchor, not xfrm, places the shape.
        shape.setLeft(left);
        shape.setTop(top);
        shape.setRight(right);
        shape.setBottom(bottom);
        if (shape.shapeType == 0) {
            shape.shapeType = 1;
        }
        this.chart.addShapeEntry(shape, null);
    }

    /** The rectangle (left, top, right, bottom) xfrm gives a shape, or its children a group; null without one. */
    private static long[] spanOf(Object item) {
        if (item instanceof UserShape) {
            ShapePropertiesElement spPr = ((UserShape) item).shapeProperties;
            ShapeTransform xfrm = spPr != null ? spPr.transform : null;
            if (xfrm == null || xfrm.offset == null || xfrm.extent == null) {
                return null;
            }
            long x = parseEmu(xfrm.offset.x);
            long y = parseEmu(xfrm.offset.y);
            return new long[] {x, y, x + xfrm.extent.width, y + xfrm.extent.height};
        }
        if (item instanceof UserShapeGroup && ((UserShapeGroup) item).children != null) {
            long[] span = null;
            for (Object child : ((UserShapeGroup) item).children) {
                long[] box = spanOf(child);
                if (box == null) {
                    continue;
                }
                if (span == null) {
                    span = box;
                } else {
                    span = new long[] {Math.min(span[0], box[0]), Math.min(span[1], box[1]), Math.max(span[2], box[2]),
                            Math.max(span[3], box[3])};
                }
            }
            return span;
        }
        return null;
    }

    private static long parseEmu(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
