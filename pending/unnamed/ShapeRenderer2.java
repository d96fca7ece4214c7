package unnamed;

public final class ShapeRenderer2 extends ShapeHandler {
    Box layout;
    
    public ShapeRenderer2(Shape3 sa3) {
        frame = sa3;
    }
    
    @Override
    public final void render(ShapeHandler parent, FlowLayout txtfmt) {
        boolean renderMode = txtfmt.clipOutput;
        layout.left   = parent.frame.left;
        layout.right  = parent.frame.right;
        layout.top    = parent.frame.top;
        layout.bottom = parent.frame.bottom;
        if (layout.type == 4
         || layout.type == 5) {
            layout.top = layout.bottom = 0;
        }
        layout.finishBox();
        layout.finishTableCell();
        Point3 origin = new Point3(
                txtfmt.context.contextX,
                txtfmt.context.contextY + txtfmt.indent);
        if(layout.getWrapMode() != WrapType2.INLINE) {
            Point3 offset = layout.layoutAt(origin, txtfmt);
            layout.position = offset;
            parent.frame.origin.x = layout.position.x;
            parent.frame.origin.y = layout.position.y;
        } else {
            Point3 adjust = txtfmt.layoutInlineObject(layout);
            parent.frame.origin.x = layout.position.x;
            parent.frame.origin.y = layout.position.y;
            if (txtfmt.floatPending) {
                return;
            } else {
                if (adjust != null)
                    parent.frame.origin
                        = Point3.add(adjust, parent.frame.origin);
                if (renderMode
                 && parent.frame.isRotatedQuarter()) {
                    // rotate about the centre
                    Point3 offset = new Point3(
                        parent.frame.getScreenHeight() / 2,
                        parent.frame.getScreenWidth() / 2);
                    Point3 cc = new Point3(
                        parent.frame.origin.x + offset.x,
                        parent.frame.origin.y + offset.y);
                    parent.frame.origin.x
                        = (int)(cc.x - parent.frame.getScreenWidth() / 2.0);
                    parent.frame.origin.y
                        = (int)(cc.y - parent.frame.getScreenHeight() / 2.0);
                }
            }
            layout.anchorX = txtfmt.context.contextX;
            layout.anchorY = txtfmt.context.contextY;
            layout.indentValue = txtfmt.indent;
            layout.skipBreak = false;
        }
        parent.frame.renderedPosition = (Point3) parent.frame.origin.copy();
        int O = txtfmt.context.contextWidth;
        // check for polygonal shapes
        if (parent.frame.adjustments != null) {
            layout.redrawing = true;
            layout.pointsX = new float[parent.frame.adjustments.length];
            layout.pointsY = new float[parent.frame.pointXs.length];
            double new_x1, new_x2;
            if (parent.frame.geometry != null) {
                new_x1 = parent.frame.geometry.width - parent.frame.geometry.originX;
                new_x2 = parent.frame.geometry.height - parent.frame.geometry.originY;
            } else {
                // default: 21600x21600
                new_x1 = 21600;
                new_x2 = 21600;
            }
            for (int k = 0; k < parent.frame.adjustments.length; k++) {
                layout.pointsX[k] = (float)(layout.position.x
                    + parent.frame.adjustments[k]
                        * layout.availableWidth() / new_x1);
                layout.pointsY[k] = (float)(layout.position.y
                    + parent.frame.pointXs[k]
                        * (layout.mapY(O)-layout.mapX(O)) / new_x2);
                if (!txtfmt.clipOutput && frame.isRotatedQuarter()) {
                    Point3 pt = new Point3(layout.pointsX[k], layout.pointsY[k]);
                    Point3 origin2 = Shape3.boundsOf(
                        frame.getLeft(O), frame.getTop(O), frame.getRight(O), frame.getBottom(O),
                        frame.origin);
                    pt = Shape3.rotatePoint(frame.getRotationAngle(O) >> 16, origin2, pt);
                    layout.pointsX[k] = (float) pt.x;
                    layout.pointsY[k] = (float) pt.y;
                }
            }
        }
        if (!renderMode && frame.isRotatedQuarter()) {
            Point3 pt = this.frame.getAnchorPoint(false);
            parent.frame.renderedPosition.x = pt.x - this.frame.getScreenHeight() / 2.0;
            parent.frame.renderedPosition.y = pt.y - this.frame.getScreenWidth() / 2.0;
            if (layout.wrapMode != WrapType2.INLINE) {
                layout.position = (Point3) parent.frame.renderedPosition.copy();
            }
        }
        Point3 origin3 = Shape3.boundsOf(
            this.frame.getLeft(O),  this.frame.getTop(O),
            this.frame.getRight(O), this.frame.getBottom(O), this.frame.origin);
        this.frame.placeAt(renderMode, origin3);
        parent.frame.sizeRatioX = 1.0;
        parent.frame.sizeRatioY = 1.0;
        frame.applyPresetGeometry();
    }

    @Override
    public final void renderAt(Point3 origin, Point3 anchor, FlowLayout drawCtx) {
        frame.renderAt(origin, anchor, drawCtx);
    }

    @Override
    public final int getType() {
        return 0;
    }
    
}
