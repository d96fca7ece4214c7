/*
 * Positions a wrapped OfficeShape during text layout. render copies the parent frame's wrap
 * distances into the Box and places the Box either floating from the pen position or inline in the
 * flow. It writes that position back to the parent frame, then builds the wrap polygon, the
 * rotated secondary position and the frame bounds. renderAt only relocates the frame.
 */
package unnamed;

public final class DrawingShape extends ShapeHandler {
    /**
     * The caller sets this before render, because render dereferences it with no null check.
     */
    Box layout;
    
    public DrawingShape(OfficeShape sa3) {
        frame = sa3;
    }
    
    @Override
    public final void render(ShapeHandler parent, FlowLayout txtfmt) {
        boolean renderMode = txtfmt.clipOutput;
        layout.wrapLeft     = parent.frame.wrapDistLeft;
        layout.wrapTop      = parent.frame.wrapDistRight;
        layout.distanceLeft = parent.frame.wrapDistTop;
        layout.distanceTop  = parent.frame.wrapDistBottom;
        // For Box kinds 4 and 5, the two distances copied from the frame's top and bottom wrap
        // distances are zeroed.
        if (layout.kind == 4
         || layout.kind == 5) {
            layout.distanceLeft = layout.distanceTop = 0;
        }
        layout.prepare();
        layout.finishLayout();
        // Floating placement starts from the pen position, moved down by the layout indent.
        PrecisePoint origin = new PrecisePoint(
                txtfmt.context.currentX,
                txtfmt.context.currentY + txtfmt.indent);
        if(layout.getWrap() != TextWrapMode.INLINE) {
            PrecisePoint offset = layout.placeFrom(origin, txtfmt);
            layout.position = offset;
            parent.frame.position.x = layout.position.x;
            parent.frame.position.y = layout.position.y;
        } else {
            PrecisePoint adjust = txtfmt.layoutInlineObject(layout);
            parent.frame.position.x = layout.position.x;
            parent.frame.position.y = layout.position.y;
            // A pending float ends render here, so the anchor fields, secondaryPosition, wrap path
            // and frame bounds are left untouched.
            if (txtfmt.floatPending) {
                return;
            } else {
                if (adjust != null)
                    parent.frame.position
                        = PrecisePoint.add(adjust, parent.frame.position);
                // Under a quarter turn, width and height swap, so the position is moved to keep
                // the centre in place. For example, height 100 and width 40 at (0,0) give centre
                // (50,20) and a new position of (30,-30).
                if (renderMode
                 && parent.frame.isRotatedQuarter()) {
                    // rotate about the centre
                    PrecisePoint offset = new PrecisePoint(
                        parent.frame.getScreenHeight() / 2,
                        parent.frame.getScreenWidth() / 2);
                    PrecisePoint cc = new PrecisePoint(
                        parent.frame.position.x + offset.x,
                        parent.frame.position.y + offset.y);
                    parent.frame.position.x
                        = (int)(cc.x - parent.frame.getScreenWidth() / 2.0);
                    parent.frame.position.y
                        = (int)(cc.y - parent.frame.getScreenHeight() / 2.0);
                }
            }
            layout.anchorX = (int) txtfmt.context.currentX;
            layout.anchorY = (int) txtfmt.context.currentY;
            layout.lineOffset = txtfmt.indent;
            layout.wrapFlag = false;
        }
        parent.frame.secondaryPosition = parent.frame.position.copy();
        int O = txtfmt.context.level;
        // check for polygonal shapes
        if (parent.frame.wrapXs != null) {
            layout.groupRedraw = true;
            layout.pathX = new float[parent.frame.wrapXs.length];
            // wrapYs must be at least as long as wrapXs, since the loop indexes both by
            // wrapXs.length.
            layout.pathY = new float[parent.frame.wrapYs.length];
            // Wrap points are scaled from the shape's coordinate span to the Box; without geometry
            // the span is 21600 by 21600. For example, x 10800 on a 200-wide Box adds 100 to
            // position.x.
            double new_x1, new_x2;
            if (parent.frame.geometry != null) {
                new_x1 = parent.frame.geometry.width - parent.frame.geometry.originX;
                new_x2 = parent.frame.geometry.height - parent.frame.geometry.originY;
            } else {
                // default: 21600x21600
                new_x1 = 21600;
                new_x2 = 21600;
            }
            for (int k = 0; k < parent.frame.wrapXs.length; k++) {
                layout.pathX[k] = (float)(layout.position.x
                    + parent.frame.wrapXs[k]
                        * layout.getWidth() / new_x1);
                layout.pathY[k] = (float)(layout.position.y
                    + parent.frame.wrapYs[k]
                        * (layout.extentY(O)-layout.insetY(O)) / new_x2);
                if (!txtfmt.clipOutput && frame.isRotatedQuarter()) {
                    PrecisePoint pt = new PrecisePoint(layout.pathX[k], layout.pathY[k]);
                    PrecisePoint origin2 = OfficeShape.shapeCenter(
                        frame.getLeft(O), frame.getTop(O), frame.getRight(O), frame.getBottom(O),
                        frame.position);
                    // The rotation angle is shifted right by 16 bits before each point is turned
                    // about the frame centre.
                    pt = OfficeShape.rotatePointAround(frame.getRotationAngle(O) >> 16, origin2, pt);
                    layout.pathX[k] = (float) pt.x;
                    layout.pathY[k] = (float) pt.y;
                }
            }
        }
        // Outside clip mode, the secondary position is taken from the centre with the halves
        // swapped, and a non-inline Box adopts it as its position.
        if (!renderMode && frame.isRotatedQuarter()) {
            PrecisePoint pt = this.frame.getCenter(false);
            parent.frame.secondaryPosition.x = pt.x - this.frame.getScreenHeight() / 2.0;
            parent.frame.secondaryPosition.y = pt.y - this.frame.getScreenWidth() / 2.0;
            if (layout.wrapType != TextWrapMode.INLINE) {
                layout.position = parent.frame.secondaryPosition.copy();
            }
        }
        PrecisePoint origin3 = OfficeShape.shapeCenter(
            this.frame.getLeft(O),  this.frame.getTop(O),
            this.frame.getRight(O), this.frame.getBottom(O), this.frame.position);
        this.frame.layoutBounds(renderMode, origin3);
        // The parent's scale factors are reset to 1 after the bounds are laid out, and geometry is
        // initialised last.
        parent.frame.scaleFactorX = 1.0;
        parent.frame.scaleFactorY = 1.0;
        frame.initGeometry();
    }

    @Override
    public final void renderAt(PrecisePoint origin, PrecisePoint anchor, FlowLayout drawCtx) {
        // The Box and the wrap state are left as they are; only the frame is moved.
        frame.relocate(origin, anchor, drawCtx);
    }

    @Override
    public final int getType() {
        return 0;
    }
    
}
