/*
 * Holds a tree of shape handlers forming a grouped drawing and maps each member from the group's
 * own coordinate span onto page coordinates. addShape places the outer group through a layout Box,
 * setting its page rectangle and the scaleX and scaleY that convert group units to page units.
 * render receives each new member and attaches it to the deepest eligible group reached through
 * last children. It positions the member with that group's scale, mirroring and rotation, and for
 * a nested group derives the nested page box and scale so later members can be placed inside it.
 * process and renderAt pass through to every child in insertion order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Vector;

public class DrawingGroup extends ShapeHandler {

    /**
     * Members as ShapeHandler instances in insertion order; the last one is where nesting
     * continues.
     */
    Vector children;
    /**
     * Multipliers from group units to page units, set by addShape for the outer group or by the
     * parent's render for a nested one.
     */
    private double scaleX;
    private double scaleY;
    /**
     * The group's own coordinate span; member coordinates are measured in these units.
     */
    public int groupLeft;
    public int groupTop;
    public int groupRight;
    public int groupBottom;
    /**
     * Extra factor applied when a nested group's scale is derived from this group.
     */
    public double zoom = 1.0;
    /**
     * Page-space rectangle of the group; member offsets are added to its left and top.
     */
    private double top;
    private double right;
    private double bottom;
    private double left;
    /**
     * When set, this group is skipped as an attachment target and only its descendants can receive
     * members.
     */
    boolean excludeSelf;
    /**
     * Smallest and largest member positions seen in render; the minimum starts at
     * Integer.MAX_VALUE so the first position replaces it.
     */
    private PrecisePoint minBound = new PrecisePoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
    private PrecisePoint maxBound = new PrecisePoint(-1, -1);

    public DrawingGroup(OfficeShape frame) {
        this.frame = frame;
    }

    /**
     * Returns the frame of the last member, or null when there are none.
     */
    @Override
    public final OfficeShape getFrame() {
        int count = -1;
        OfficeShape result = null;
        if (this.children != null) {
            count = this.children.size();
        }

        if (count > 0) {
            Vector children = this.children;
            --count;
            result = ((ShapeHandler) children.get(count)).getFrame();
        }

        return result;
    }

    /**
     * Reports the member count, 0 while the list is unset.
     */
    @Override
    public final int getType() {
        return this.children != null ? this.children.size() : 0;
    }

    /**
     * Forwards to each member in insertion order, nested groups recursing the same way.
     */
    @Override
    public final void process(FlowLayout layout, boolean flag) {
        new PrecisePoint(-1, -1);
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); ++i) {
                ((ShapeHandler) this.children.elementAt(i)).process(layout, flag);
            }
        }

    }

    public final void resetScaleX() {
        this.scaleX = 1.0;
    }

    public final void resetScaleY() {
        this.scaleY = 1.0;
    }

    @Override
    public final void renderAt(PrecisePoint from, PrecisePoint to, FlowLayout layout) {
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); ++i) {
                ((ShapeHandler) this.children.elementAt(i)).renderAt(from, to, layout);
            }
        }

    }

    // Descends into the last child group; a group flagged excludeSelf only counts through its children.
    private ShapeHandler findTargetGroup() {
        // Starts from this group unless excludeSelf is set, and a non-null answer from the last
        // child's subtree overrides it, so the deepest eligible group wins; e.g. if the last child
        // is an excludeSelf group with no group children, it returns null and this group is
        // returned.
        ShapeHandler result = !this.excludeSelf ? this : null;
        int count = -1;
        if (this.children != null) {
            count = this.children.size();
        }

        if (count > 0) {
            Vector children = this.children;
            --count;
            ShapeHandler last = (ShapeHandler) children.get(count);
            if (last instanceof DrawingGroup) {
                ShapeHandler nested = ((DrawingGroup) last).findTargetGroup();
                if (nested != null) {
                    result = nested;
                }
            }
        }

        return result;
    }

    @Override
    public final void render(ShapeHandler child, FlowLayout layout) {
        // When no eligible group exists, nothing is positioned or added.
        DrawingGroup parent = (DrawingGroup) this.findTargetGroup();
        if (parent != null) {
            int index = layout.context.level;
            boolean clipOutput = layout.clipOutput;
            OfficeShape shape = child.frame;
            // Angles keep their whole part in the upper 16 bits; the sum is shifted back up
            // because + binds tighter than <<, so 30 and 15 give 45 << 16.
            int parentRotation = parent.frame.getRotationAngle(index) >> 16;
            int parentTextRotation = parent.frame.getTextRotationOffset() >> 16;
            int combinedRotation = parentRotation + parentTextRotation << 16;
            // The member gets its own copy of the parent's color remap entries, while the fallback
            // map is shared by reference; with no parent remap the member's maps are left as they
            // are.
            if (parent.frame.colorRemap != null) {
                child.frame.colorRemap = new HashMap();
                child.frame.colorRemap.putAll(parent.frame.colorRemap);
                if (parent.frame.fallbackMap != null) {
                    child.frame.fallbackMap = parent.frame.fallbackMap;
                }
            }

            // The member's coordinates scaled into page units, used as its box for layout and
            // nested-group sizing.
            int scaledLeft = (int) ((double) shape.getLeft(index) * parent.scaleX);
            int scaledTop = (int) ((double) shape.getTop(index) * parent.scaleY);
            int scaledRight = (int) ((double) shape.getRight(index) * parent.scaleX);
            int scaledBottom = (int) ((double) shape.getBottom(index) * parent.scaleY);
            double itemLeft = shape.getLeft(index);
            double itemTop = shape.getTop(index);
            double itemRight = shape.getRight(index);
            double itemBottom = shape.getBottom(index);
            // The offset inside the group's span is scaled and added to the group's page origin:
            // left 1000, groupLeft 0, scaleX 0.5 and member left 400 give x = 1200.
            shape.position.x = (int) (parent.left + (double) (shape.getLeft(index) - parent.groupLeft) * parent.scaleX);
            shape.position.y = (int) (parent.top + (double) (shape.getTop(index) - parent.groupTop) * parent.scaleY);
            shape.scaleFactorX = parent.scaleX;
            shape.scaleFactorY = parent.scaleY;
            boolean mirrorH;
            // A parent flip or flag bit 64 (128 for vertical) mirrors the member, and a
            // group-level flip on the parent inverts that choice, so the two together cancel.
            if (parent.frame.flipH || (parent.frame.flags & 64) != 0) {
                mirrorH = true;
            } else {
                mirrorH = false;
            }

            boolean mirrorV;
            if (parent.frame.flipV || (parent.frame.flags & 128) != 0) {
                mirrorV = true;
            } else {
                mirrorV = false;
            }

            if (parent.frame.isGroupFlipH()) {
                mirrorH = !mirrorH;
            }

            if (parent.frame.isGroupFlipV()) {
                mirrorV = !mirrorV;
            }

            if (mirrorH) {
                PrecisePoint anchorPoint = shape.getCenter(false);
                // The member's center is reflected across the parent's page box: with left 0 and
                // right 100, a center at 20 moves to 80, and the position becomes that center
                // minus half the scaled width.
                PrecisePoint mirrored = new PrecisePoint(parent.right - (anchorPoint.x - parent.left), anchorPoint.y);
                shape.position.x = mirrored.x - shape.getScreenWidth() * parent.scaleX / 2.0;
                shape.setGroupFlipH(true);
            }

            if (mirrorV) {
                PrecisePoint anchorPoint = shape.getCenter(false);
                PrecisePoint mirrored = new PrecisePoint(anchorPoint.x, parent.bottom - (anchorPoint.y - parent.top));
                shape.position.y = mirrored.y - shape.getScreenHeight() * parent.scaleY / 2.0;
                shape.setGroupFlipV(true);
            }

            // When output isn't clipped, a quarter-turned member swaps width and height around its
            // center, its box and position are recomputed from the swapped sizes, and its two
            // scale factors trade places.
            if (shape.isRotatedQuarter() && !clipOutput) {
                PrecisePoint anchorPoint = shape.getCenter(true);
                itemLeft = anchorPoint.x - (double) shape.getScreenHeight() / 2.0;
                itemTop = anchorPoint.y - (double) shape.getScreenWidth() / 2.0;
                itemRight = itemLeft + (double) shape.getScreenHeight();
                itemBottom = (double) shape.getScreenWidth() + itemTop;
                scaledLeft = (int) (parent.scaleX * itemLeft);
                scaledTop = (int) (parent.scaleY * itemTop);
                scaledRight = (int) (parent.scaleX * itemRight);
                scaledBottom = (int) (parent.scaleY * itemBottom);
                shape.position.x = (int) (parent.left + (itemLeft - (double) parent.groupLeft) * parent.scaleX);
                shape.position.y = (int) (parent.top + (itemTop - (double) parent.groupTop) * parent.scaleY);
                shape.scaleFactorX = parent.scaleY;
                shape.scaleFactorY = parent.scaleX;
                shape.auxFlag = true;
            }

            // With a combined rotation, the member's box center is turned around the group's
            // center by the whole angle, the position becomes the turned center minus half the
            // scaled box plus one, and the combined angle is stored on the member.
            if (combinedRotation != 0) {
                double boxLeft = scaledLeft;
                double boxTop = scaledTop;
                double boxRight = scaledRight;
                double boxBottom = scaledBottom;
                parent.frame.getRotationAngle(layout.context.level);
                parent.frame.getTextRotationOffset();
                PrecisePoint newPosition = shape.position.copy();
                shape.position.copy();
                PrecisePoint itemCenter = OfficeShape.shapeCenter(boxLeft, boxTop, boxRight, boxBottom, shape.position);
                PrecisePoint groupCenter = OfficeShape.shapeCenter(parent.left, parent.top, parent.right, parent.bottom, parent.frame.position);
                PrecisePoint rotatedCenter = OfficeShape.rotatePointAround(parentRotation + parentTextRotation, groupCenter, itemCenter);
                newPosition.x = (int) (rotatedCenter.x - parent.scaleX * (boxRight - boxLeft) / 2.0) + 1;
                newPosition.y = (int) (rotatedCenter.y - parent.scaleY * (boxBottom - boxTop) / 2.0) + 1;
                newPosition.x = (int) (rotatedCenter.x - (boxRight - boxLeft) / 2.0) + 1;
                newPosition.y = (int) (rotatedCenter.y - (boxBottom - boxTop) / 2.0) + 1;
                shape.position = newPosition;
                shape.setTextRotationOffset(combinedRotation);
            }

            // secondaryPosition keeps the final page position; layoutBounds receives the center of
            // the scaled box.
            shape.secondaryPosition = shape.position.copy();
            shape.layoutBounds(clipOutput, OfficeShape.shapeCenter(scaledLeft, scaledTop, scaledRight, scaledBottom, shape.position));
            DebugLog.logIntIntIntInt(3, "addDrawingItem: l/t/r/b = %d,%d,%d,%d\n", shape.getLeft(index), shape.getTop(index), shape.getRight(index), shape.getBottom(index));
            DebugLog.logIntInt(3, "                fill=%d stroke=%d\n", !shape.fillStyle.isVisible() ? 0 : 1, shape.lineStyle.hidden ? 0 : 1);
            DebugLog.logDoubleDouble(3, "DrawingItem position on Page: x/y = %.3f,%.3f\n", shape.secondaryPosition.x, shape.secondaryPosition.y);
            if (child instanceof DrawingGroup) {
                DrawingGroup childGroup = (DrawingGroup) child;
                // A nested group's page box starts at the member's final position and spans its
                // scaled size.
                childGroup.left = shape.secondaryPosition.x;
                childGroup.top = shape.secondaryPosition.y;
                childGroup.right = childGroup.left + (double) (scaledRight - scaledLeft);
                childGroup.bottom = (double) (scaledBottom - scaledTop) + childGroup.top;
                // Nested scale is member extent times zoom divided by the nested span, times the
                // parent scale; width 400, zoom 1, span 800 and parent scaleX 0.5 give 0.25. A
                // member with zero width or height falls back to 1.0 on that axis.
                childGroup.scaleX = MetricMath.alignDouble((itemRight - itemLeft) * parent.zoom / (double) (childGroup.groupRight - childGroup.groupLeft) * parent.scaleX);
                childGroup.scaleY = MetricMath.alignDouble((itemBottom - itemTop) * parent.zoom / (double) (childGroup.groupBottom - childGroup.groupTop) * parent.scaleY);
                if (shape.getRight(index) - shape.getLeft(index) == 0) {
                    childGroup.scaleX = 1.0;
                }

                if (shape.getBottom(index) - shape.getTop(index) == 0) {
                    childGroup.scaleY = 1.0;
                }

                // A quarter-turned nested group gets a box of swapped size centered where the
                // unrotated one was, using the rotated dimensions when output is clipped, and its
                // X and Y scales come from the member's height and width respectively.
                if (childGroup.frame.isRotatedQuarter()) {
                    int rotatedWidth = (int) ((double) childGroup.frame.getScreenWidth() * parent.scaleY);
                    int rotatedHeight = (int) ((double) childGroup.frame.getScreenHeight() * parent.scaleX);
                    if (clipOutput) {
                        rotatedWidth = (int) ((double) childGroup.frame.getRotatedHeight() * parent.scaleY);
                        rotatedHeight = (int) ((double) childGroup.frame.getRotatedWidth() * parent.scaleX);
                    }

                    PrecisePoint center = OfficeShape.shapeCenter(childGroup.left, childGroup.top, childGroup.right, childGroup.bottom, childGroup.frame.secondaryPosition);
                    childGroup.left = (int) (center.x - (double) rotatedWidth / 2.0);
                    childGroup.top = (int) (center.y - (double) rotatedHeight / 2.0);
                    childGroup.right = (int) (childGroup.left + (double) rotatedWidth);
                    childGroup.bottom = (int) (childGroup.top + (double) rotatedHeight);
                    childGroup.scaleX = MetricMath.alignDouble((itemBottom - itemTop) * parent.zoom / (double) (childGroup.groupRight - childGroup.groupLeft) * parent.scaleY);
                    childGroup.scaleY = MetricMath.alignDouble((itemRight - itemLeft) * parent.zoom / (double) (childGroup.groupBottom - childGroup.groupTop) * parent.scaleX);
                    if (itemBottom - itemTop == 0.0) {
                        childGroup.scaleX = 1.0;
                    }

                    if (itemRight - itemLeft == 0.0) {
                        childGroup.scaleY = 1.0;
                    }
                }

                childGroup.frame.position = new PrecisePoint(childGroup.left, childGroup.top);
                DebugLog.logIntIntIntInt(3, "addDrawingGroup: l/t/r/b = %d,%d,%d,%d\n", shape.getLeft(index), shape.getTop(index), shape.getRight(index), shape.getBottom(index));
                DebugLog.logIntIntIntInt(3, "addDrawingGroup: gl/gt/gr/gb = %d,%d,%d,%d\n", childGroup.groupLeft, childGroup.groupTop, childGroup.groupRight, childGroup.groupBottom);
            }

            // Bounds track member positions only, not their far edges.
            parent.minBound.x = Math.min(parent.minBound.x, shape.position.x);
            parent.minBound.y = Math.min(parent.minBound.y, shape.position.y);
            parent.maxBound.x = Math.max(parent.maxBound.x, shape.position.x);
            parent.maxBound.y = Math.max(parent.maxBound.y, shape.position.y);
            // Geometry is finalized before the check; a member whose left exceeds right or top
            // exceeds bottom raises SeekableDataException instead of being added, and the target's
            // children list must already exist.
            shape.initGeometry();
            if (shape.getLeft(index) <= shape.getRight(index) && shape.getTop(index) <= shape.getBottom(index)) {
                parent.children.addElement(child);
            } else {
                throw new SeekableDataException("addDrawingObject: bad object geometry");
            }
        }
    }

    /**
     * Returns the same group render would attach a new member to, or null.
     */
    public final DrawingGroup getParentGroup() {
        return (DrawingGroup) this.findTargetGroup();
    }

    /**
     * Places this group on the page through box, then sets its page rectangle and group-to-page
     * scale; an inline box still waiting on a float returns early and leaves those values as they
     * were.
     */
    final void addShape(Box box, FlowLayout layout) {
        this.frame.enableBoxTransform();
        box.wrapLeft = this.frame.wrapDistLeft;
        box.wrapTop = this.frame.wrapDistRight;
        box.distanceLeft = this.frame.wrapDistTop;
        box.distanceTop = this.frame.wrapDistBottom;
        // Kinds 4 and 5 keep the wrap fields but have both distance fields cleared.
        if (box.kind == 4 || box.kind == 5) {
            box.distanceLeft = 0;
            box.distanceTop = 0;
        }

        box.owner = this;
        // The box is prepared and finished before being placed from the current pen position plus
        // the layout indent.
        box.prepare();
        box.finishLayout();
        PrecisePoint origin = new PrecisePoint(layout.context.currentX, layout.context.currentY + layout.indent);
        if (box.getWrap() != TextWrapMode.INLINE) {
            box.bounds = box.placeFrom(origin, layout);
            this.frame.position = box.bounds.copy();
        } else {
            // Inline boxes are laid out by the flow; any returned offset is added to the box
            // position, and the box is anchored at the current pen position with the indent as
            // line offset.
            PrecisePoint inlineOffset = layout.layoutInlineObject(box);
            this.frame.position = box.bounds.copy();
            if (layout.floatPending) {
                return;
            }

            if (inlineOffset != null) {
                this.frame.position = PrecisePoint.add(inlineOffset, this.frame.position);
            }

            if (layout.clipOutput && this.frame.isRotatedQuarter()) {
                PrecisePoint halfSize = new PrecisePoint(this.frame.getScreenHeight() / 2, this.frame.getScreenWidth() / 2);
                PrecisePoint center = new PrecisePoint(this.frame.position.x + halfSize.x, this.frame.position.y + halfSize.y);
                PrecisePoint rotatedPosition = this.frame.position.copy();
                rotatedPosition.x = (int) (center.x - (double) this.frame.getScreenWidth() / 2.0);
                rotatedPosition.y = (int) (center.y - (double) this.frame.getScreenHeight() / 2.0);
            }

            box.anchorX = (int) layout.context.currentX;
            box.anchorY = (int) layout.context.currentY;
            box.wrapFlag = false;
            box.lineOffset = layout.indent;
        }

        int index = layout.context.level;
        // Wrap polygon points are given in the shape's geometry span, or 21600 units without
        // geometry, and are mapped into the box: x 10800 on a 21600 span over a 200-wide box lands
        // 100 past bounds.x.
        if (this.frame.wrapXs != null) {
            box.groupRedraw = true;
            box.pathX = new float[this.frame.wrapXs.length];
            box.pathY = new float[this.frame.wrapYs.length];
            double yRange;
            double xRange;
            if (this.frame.geometry != null) {
                xRange = (double) (this.frame.geometry.width - this.frame.geometry.originX);
                yRange = (double) (this.frame.geometry.height - this.frame.geometry.originY);
            } else {
                yRange = 21600.0;
                xRange = 21600.0;
            }

            for (int i = 0; i < this.frame.wrapXs.length; ++i) {
                box.pathX[i] = (float) (box.bounds.x + this.frame.wrapXs[i] * box.getWidth() / xRange);
                box.pathY[i] = (float) (box.bounds.y + this.frame.wrapYs[i] * (box.extentY(index) - box.insetY(index)) / yRange);
                // Unclipped quarter-turned shapes have each wrap point turned around the frame's
                // center by its rotation angle.
                if (!layout.clipOutput && this.frame.isRotatedQuarter()) {
                    PrecisePoint pathPoint = new PrecisePoint((double) box.pathX[i], (double) box.pathY[i]);
                    PrecisePoint center = OfficeShape.shapeCenter(this.frame.getLeft(index), this.frame.getTop(index), this.frame.getRight(index), this.frame.getBottom(index), this.frame.position);
                    PrecisePoint rotated = OfficeShape.rotatePointAround(this.frame.getRotationAngle(index) >> 16, center, pathPoint);
                    box.pathX[i] = (float) rotated.x;
                    box.pathY[i] = (float) rotated.y;
                }
            }
        }

        // The page rectangle is the box position plus its extent minus its inset on each axis.
        this.left = box.bounds.x;
        this.top = box.bounds.y;
        this.right = box.bounds.x + (double) box.extentX(index) - (double) box.insetX(index);
        this.bottom = box.bounds.y + (double) box.extentY(index) - (double) box.insetY(index);
        this.frame.position = new PrecisePoint(this.left, this.top);
        this.frame.scaleFactorX = 1.0;
        this.frame.scaleFactorY = 1.0;
        // Scale is inner box extent divided by group span, e.g. 500 over a span of 1000 gives 0.5;
        // a zero extent yields 1.0 instead.
        double newScaleX = (double) (box.extentX(index) - box.insetX(index)) / (double) (this.groupRight - this.groupLeft);
        double newScaleY = (double) (box.extentY(index) - box.insetY(index)) / (double) (this.groupBottom - this.groupTop);
        this.frame.setGroupFlipH(false);
        this.frame.setGroupFlipV(false);
        if (box.extentX(index) - box.insetX(index) == 0) {
            newScaleX = 1.0;
        }

        if (box.extentY(index) - box.insetY(index) == 0) {
            newScaleY = 1.0;
        }

        // Clipped quarter-turned groups swap axes, X scale coming from the box height and Y scale
        // from its width; the scale factors reset to 1.0 above make the rectangle use the raw
        // rotated sizes.
        if (layout.clipOutput && this.frame.isRotatedQuarter()) {
            PrecisePoint anchorPoint = this.frame.getCenter(false);
            this.left = (int) (anchorPoint.x - this.frame.getRotatedHeight() / (2.0 * this.frame.scaleFactorY));
            this.top = (int) (anchorPoint.y - this.frame.getRotatedWidth() / (2.0 * this.frame.scaleFactorX));
            this.right = (int) (this.left + this.frame.getRotatedHeight() * this.frame.scaleFactorY);
            this.bottom = (int) (this.top + this.frame.getRotatedWidth() * this.frame.scaleFactorX);
            newScaleX = (double) (box.extentY(index) - box.insetY(index)) / (double) (this.groupRight - this.groupLeft);
            newScaleY = (double) (box.extentX(index) - box.insetX(index)) / (double) (this.groupBottom - this.groupTop);
            if (box.extentY(index) - box.insetY(index) == 0) {
                newScaleX = 1.0;
            }

            if (box.extentX(index) - box.insetX(index) == 0) {
                newScaleY = 1.0;
            }
        }

        this.frame.position = new PrecisePoint(this.left, this.top);
        // Unclipped quarter-turned groups get a secondary position with swapped sizes around the
        // center, which non-inline boxes take as their bounds.
        if (!layout.clipOutput && this.frame.isRotatedQuarter()) {
            PrecisePoint anchorPoint = this.frame.getCenter(false);
            this.frame.secondaryPosition = new PrecisePoint(anchorPoint.x - (double) this.frame.getScreenHeight() / 2.0, anchorPoint.y - (double) this.frame.getScreenWidth() / 2.0);
            if (box.wrapType != TextWrapMode.INLINE) {
                box.bounds = this.frame.secondaryPosition.copy();
            }
        }

        DebugLog.logIntIntIntInt(3, "ParentDrawingGroup: l/t/r/b = %d,%d,%d,%d\n", this.frame.getLeft(index), this.frame.getTop(index), this.frame.getRight(index), this.frame.getBottom(index));
        DebugLog.logIntIntIntInt(3, "ParentDrawingGroup: gl/gt/gr/gb = %d,%d,%d,%d\n", this.groupLeft, this.groupTop, this.groupRight, this.groupBottom);
        // Both scales must lie between 1e-4 and 1000 or SeekableDataException is thrown, X checked
        // first; a zero group span with a non-zero extent gives an infinite scale and fails here.
        if (newScaleX >= 1.0E-4 && newScaleX <= 1000.0) {
            if (newScaleY < 1.0E-4 || newScaleY > 1000.0) {
                throw new SeekableDataException("Bad Y scaling in group");
            }

            this.scaleX = newScaleX;
            this.scaleY = newScaleY;
        } else {
            throw new SeekableDataException("Bad X scaling in group");
        }
    }

    /**
     * Returns the page rectangle as left, top, right, bottom.
     */
    public final double[] getBounds() {
        return new double[]{this.left, this.top, this.right, this.bottom};
    }
}
