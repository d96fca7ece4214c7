/*
 * Flows text blocks down a rectangle set by init, one line at a time, keeping a vertical cursor,
 * the space left after the last finished block, and a list of float rectangles that lines must go
 * around or below. layoutAll calls tryPlace until the block ends or a line overflows; tryPlace
 * gets a line slot from the block, sizes it with computeSlot, adds space before through
 * adjustForFloats, checks floats with findOverlappingFloats, then commits and positions the slot
 * and moves the cursor. measure runs one trial placement and restores the state, and layoutRow
 * stacks a row at the cursor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineFlow {
    /**
     * Rectangles that lines must avoid; init leaves them in place, only clearFloats empties the
     * list.
     */
    private final List floats;
    private int xOffset;
    private int yOffset;
    private int width;
    private int height;
    /**
     * Space after the last finished block that is not yet in cursorY; applySpacing adds it, and
     * adjustForFloats combines it with the next block's space before.
     */
    private int pendingSpacing;
    private boolean atLineStart;
    /**
     * Distance from yOffset to the cursor plus pending spacing, taken after the last line that
     * fitted; init resets it to 0.
     */
    private int usedHeight;
    /**
     * Only its parity is read, to swap the left and right indents when they are mirrored.
     */
    private int lineIndex;
    /**
     * Top of the next line; init puts it at yOffset and each placed line moves it down.
     */
    private int cursorY;

    public LineFlow() {
        this.floats = new ArrayList();
        this.init(0, 0, 0, 0, 0);
    }

    /**
     * Acts like the no-argument constructor; the byte argument is not read.
     */
    public LineFlow(byte unused) {
        this.floats = new ArrayList();
        this.init(0, 0, 0, 0, 0);
    }

    /**
     * Returns true as soon as a line fails to fit or gets no slot, and false when the block
     * finishes, including at once for a block that is already finished.
     */
    public final boolean layoutAll(TextBlock block) throws DocumentException {
        boolean broke;
        for (broke = false; !broke && !block.isFinished(); broke = this.tryPlace(block)) {
        }

        return broke;
    }

    // Lays the block out tentatively and restores the flow state afterwards
    public final IntDimension measure(TextBlock block) throws DocumentException {
        // The trial runs on live state, so every field it moves is saved here and put back below.
        boolean atLineStart = this.atLineStart;
        int usedHeight = this.usedHeight;
        int cursorY = this.cursorY;
        int pendingSpacing = this.pendingSpacing;
        boolean rowFlag = block.isFirstLine();
        ParagraphStyle style = block.getStyle();
        byte kind = style.breakMode;
        // breakMode is zeroed only for the trial and restored right after it.
        style.breakMode = 0;
        this.tryPlace(block);
        style.breakMode = kind;
        // The height uses the cursor saved before the trial plus pending spacing unless
        // atLineStart was set; only the width comes from the trial, through block.getCurrentX.
        int spacing = !atLineStart ? pendingSpacing : 0;
        IntDimension dimension = new IntDimension(block.getCurrentX(this.xOffset), spacing + cursorY);
        this.cursorY = cursorY;
        this.pendingSpacing = pendingSpacing;
        this.atLineStart = atLineStart;
        this.usedHeight = usedHeight;
        block.rewind();
        block.setFirstLine(rowFlag);
        return dimension;
    }

    public final boolean layoutRow(LayoutRow row) throws DocumentException {
        // Pending space from the block above goes in before the row is positioned.
        this.applySpacing();
        row.setPosition(this.xOffset, this.cursorY);
        // The row gets the full width and whatever height remains below the cursor: yOffset 100,
        // height 500 and cursorY 250 give 350.
        row.setSize(this.width, this.height + this.yOffset - this.cursorY);

        boolean didLayout = row.layout();
        this.cursorY += row.getHeight();
        return didLayout;
    }

    /**
     * Resets cursor, used height and line index for a new area; pendingSpacing, atLineStart and
     * floats keep their values.
     */
    public final void init(int xOffset, int yOffset, int width, int height, int lineIndex) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.cursorY = yOffset;
        this.width = width;
        this.height = height;
        this.lineIndex = lineIndex;
        this.usedHeight = 0;
    }

    // Sets the cursor and returns its previous position
    public final int swapCursorY(int cursorY) {
        int old = this.cursorY;
        this.cursorY = cursorY;
        return old;
    }

    public final int getUsedHeight() {
        return this.usedHeight;
    }

    public final void addFloat(IntRect rect) {
        this.floats.add(rect);
    }

    public final List getFloats() {
        return this.floats;
    }

    public final void clearFloats() {
        this.floats.clear();
    }

    public final void applySpacing() {
        // Zeroing after adding stops the same space being applied twice.
        this.cursorY += this.pendingSpacing;
        this.pendingSpacing = 0;
    }

    /**
     * Places one line of the block and returns true when it could not be placed inside the area.
     * Indents come from leadingSpace and trailingSpace, the first slot request ignores floats, and
     * the loop moves the cursor down and retries until it finds a slot that no float blocks.
     */
    private boolean tryPlace(TextBlock block) throws DocumentException {
        ParagraphStyle style = block.getStyle();
        int leading = this.leadingSpace(style, block.isFirstLine());
        int trailing = this.trailingSpace(style);
        boolean placed = false;

        if (block.isFirstLine()) {
            // The marker carries the indent without the first-line part, the amount later lines of
            // the block use.
            Marker marker = new Marker(this.leadingSpace(style, false), (byte) 0, (byte) 0, true);
            block.getMarkers().add(marker);
        }

        LineSlot slot = block.nextSlot(this.width, leading, trailing, null);
        SlotBounds bounds = null;
        int adjusted = 0;

        // With no slot the loop is skipped, nothing is committed, fits stays false and the method
        // reports overflow.
        if (slot != null) {
            do {
                bounds = computeSlot(style, slot);
                adjusted = this.adjustForFloats(block, style, bounds.startOffset, slot);
                RectGroup overlapping = this.findOverlappingFloats(slot, adjusted);

                if (overlapping != null) {
                    // A single float covering the whole text width between the indents leaves no
                    // room beside it, so the line drops below it and is sized again.
                    if (overlapping.size() == 1 && overlapping.getLeft() <= this.xOffset + leading && overlapping.getRight() >= this.xOffset - trailing + this.width) {
                        this.cursorY = overlapping.getBottom() + slot.getTopOffset();
                        continue;
                    }
                    else {
                        // Float x values are made relative to xOffset before they go to nextSlot.
                        overlapping.offsetX(-this.xOffset);
                        slot = block.nextSlot(this.width, leading, trailing, overlapping);
                        // No room beside the floats: take an unobstructed slot and move the cursor
                        // below them, then loop again.
                        if (slot.isEmpty()) {
                            slot = block.nextSlot(this.width, leading, trailing, null);
                            this.cursorY = overlapping.getBottom() + slot.getTopOffset();
                        }
                        else {
                            placed = true;
                        }
                    }
                }
                else {
                    placed = true;
                }
            } while (!placed);
        }

        boolean fits = false;
        if (placed) {
            if (bounds != null) {
                // Fit is checked before the cursor moves. Example: cursorY 100, yOffset 100,
                // height 200, startOffset 12, no space before, innerOffset 4 gives 116 <= 300, so
                // the line fits; the cursor goes to 112 for the slot, then 116 after endOffset 4.
                fits = this.fitsHeight(style, bounds.innerOffset + adjusted);
            }

            block.commitSlot(slot);
            this.atLineStart = false;
            // The cursor moves by top offset plus space before, and the slot is placed at that
            // point.
            this.cursorY += adjusted;

            if (slot != null) {
                slot.setXOffset(this.xOffset);
                slot.setYOffset(this.cursorY);
            }

            this.updateSpacing(block, style, slot);
            if (bounds != null)
                this.cursorY += bounds.endOffset;

            // usedHeight only grows for lines that fit.
            if (fits)
                this.usedHeight = this.cursorY - this.yOffset + this.pendingSpacing;

            if (slot != null)
                slot.setOverflow(!fits);
        }

        return !fits;
    }

    /**
     * Returns the line's start offset plus its space before, which only a block's first line gets;
     * values round to nearest, e.g. 9.6 becomes 10.
     */
    private int adjustForFloats(TextBlock block, ParagraphStyle style, int baseOffset, LineSlot slot) {
        int relative = (int) (style.spaceBefore.value + 0.5F);
        int absolute = (int) (style.spaceBefore.value * slot.getHeight() + 0.5F);
        int offset = baseOffset;

        if (block.isFirstLine()) {
            // At the area top only mode 0 (fixed) or 1 (times slot height) counts, and only the
            // part above pendingSpacing: space 10 with pending 4 adds 6, with pending 12 adds
            // nothing.
            if (this.cursorY == this.yOffset) {
                switch (style.spaceBefore.mode) {
                    case 0:
                        break;
                    case 1:
                        relative = absolute;
                        break;
                    default:
                        relative = 0;
                        break;
                }

                if (relative > this.pendingSpacing && !style.spaceBefore.ignored)
                    offset += relative - this.pendingSpacing;
            }
            else {
                // Below the top: ignored and not collapsing adds only pendingSpacing; collapsing
                // adds space minus pending, at least 0; neither adds the larger of the two. With
                // space 10 and pending 6 that is 6, 4 and 10; ignored and collapsing adds nothing.
                switch (style.spaceBefore.mode) {
                    case 0:
                    case 2:
                        if (style.spaceBefore.ignored && !style.spaceBefore.collapsing) {
                            offset += this.pendingSpacing;
                        }
                        else if (!style.spaceBefore.ignored && style.spaceBefore.collapsing) {
                            offset += Math.max(relative - this.pendingSpacing, 0);
                        }
                        else if (!style.spaceBefore.ignored && !style.spaceBefore.collapsing) {
                            offset += Math.max(this.pendingSpacing, relative);
                        }
                        break;
                    case 1:
                        if (style.spaceBefore.ignored && !style.spaceBefore.collapsing) {
                            offset += this.pendingSpacing;
                        }
                        else if (!style.spaceBefore.ignored && style.spaceBefore.collapsing) {
                            offset += Math.max(absolute - this.pendingSpacing, 0);
                        }
                        else if (!style.spaceBefore.ignored && !style.spaceBefore.collapsing) {
                            offset += Math.max(this.pendingSpacing, absolute);
                        }
                        break;
                    case 3:
                        // Mode 3 adds only pendingSpacing, and not at all when collapsing; modes
                        // above 3 add nothing.
                        if (!style.spaceBefore.collapsing) {
                            offset += this.pendingSpacing;
                        }
                        break;
                }
            }
        }
        return offset;
    }

    private void updateSpacing(TextBlock block, ParagraphStyle style, LineSlot slot) {
        // Set only after the block's last line: modes 0 and 2 use the value, mode 1 scales it by
        // slot height (0.5 with height 24 gives 12), mode 3 clears it, and other modes keep the
        // old value.
        if (block.isFinished())
            switch (style.spaceAfter.mode) {
                case 0:
                case 2:
                    this.pendingSpacing = (int) (style.spaceAfter.value + 0.5F);
                    break;
                case 1:
                    this.pendingSpacing = (int) (style.spaceAfter.value * slot.getHeight() + 0.5F);
                    break;
                case 3:
                    this.pendingSpacing = 0;
                    break;
            }
    }

    /**
     * Turns the slot's top offset, depth and extents into start, inner and end offsets under the
     * paragraph's line spacing mode; modes outside 0 to 2 use top, depth, depth.
     */
    private static SlotBounds computeSlot(ParagraphStyle style, LineSlot slot) {
        int slotHeight = slot.getTopOffset();
        int slotDepth = slot.getDepth();
        int slotLeft = slot.getLeftExtent();
        int slotRight = slot.getRightExtent();
        int start;
        int mid;
        int end;

        switch (style.lineSpacing.mode) {
            default:
                start = slotHeight;
                mid = slotDepth;
                end = slotDepth;
                break;
            case 0:
                // Minimum height: top 10 and depth 4 against value 20 raise start to 16, so the
                // line totals 20.
                if (slotHeight + slotDepth < style.lineSpacing.value) {
                    start = (int) (style.lineSpacing.value - slotDepth + 0.5F);
                    mid = slotDepth;
                    end = slotDepth;
                }
                else {
                    start = slotHeight;
                    mid = slotDepth;
                    end = slotDepth;
                }
                break;
            case 1:
                start = slotHeight;
                mid = slotDepth;
                // Multiple: extents 10 and 4 with value 1.5 add 7 to depth 4, so end is 11.
                end = (int) ((slotLeft + slotRight) * (style.lineSpacing.value - 1.0F) + 0.5F) + slotDepth;
                break;
            case 2:
                // Exact: extents 12 and 4 with value 20 give start 15, inner and end 5; when both
                // extents are 0 the float division yields NaN, which casts to 0, so start is 0.
                float activeProportion = (float) slotLeft / (slotLeft + slotRight);
                start = (int) (activeProportion * style.lineSpacing.value + 0.5F);
                end = (int) (style.lineSpacing.value - start + 0.5F);
                mid = end;
                break;
        }
        return new SlotBounds(start, mid, end, (byte) 0);
    }

    private boolean fitsHeight(ParagraphStyle style, int offset) {
        boolean fits;

        // Modes 0 and 1 compare cursor plus offset with the area bottom; mode 2 also adds the
        // spacing value; any other mode never fits, so such lines are flagged as overflow.
        switch (style.lineSpacing.mode) {
            default:
                fits = false;
                break;
            case 0:
            case 1:
                fits = this.cursorY + offset <= this.yOffset + this.height;
                break;
            case 2:
                fits = this.cursorY + offset + style.lineSpacing.value <= this.yOffset + this.height;
                break;
        }
        return fits;
    }

    /**
     * Sums the first-line indent on a first line with the left indent, or the right one on odd
     * lines when mirrored; only modes 0 and 1 count, and each sum truncates, so 20 and 36 give 56.
     */
    private int leadingSpace(ParagraphStyle style, boolean first) {
        int leading = 0;
        if (first) {
            switch (style.indents.firstLineMode) {
                case 0:
                case 1:
                    leading = (int) (0.0F + style.indents.firstLine);
                    break;
            }
        }

        // Mirrored indents swap sides on odd lines
        boolean swapAxes = style.indents.mirrored && this.lineIndex % 2 > 0;
        if (!swapAxes) {
            switch (style.indents.leftMode) {
                case 0:
                case 1:
                    leading = (int) (leading + style.indents.left);
                    break;
            }
        }
        else {
            switch (style.indents.rightMode) {
                case 0:
                case 1:
                    leading = (int) (leading + style.indents.right);
                    break;
            }
        }
        return leading;
    }

    /**
     * The same side choice as leadingSpace, mirrored: the right indent normally, the left one on
     * odd lines of mirrored indents.
     */
    private int trailingSpace(ParagraphStyle style) {
        int trailing = 0;
        boolean swapAxes = style.indents.mirrored && this.lineIndex % 2 > 0;

        if (!swapAxes) {
            switch (style.indents.rightMode) {
                case 0:
                case 1:
                    trailing = (int) (style.indents.right + 0.0F);
                    break;
            }
        }
        else {
            switch (style.indents.leftMode) {
                case 0:
                case 1:
                    trailing = (int) (style.indents.left + 0.0F);
                    break;
            }
        }
        return trailing;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getXOffset() {
        return this.xOffset;
    }

    public final void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public final int getYOffset() {
        return this.yOffset;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Returns null when no float matches, otherwise the matches with bounds computed for the left,
     * right and bottom checks in tryPlace.
     */
    private RectGroup findOverlappingFloats(LineSlot slot, int offset) {
        Iterator iter = this.floats.iterator();
        RectGroup found = null;

        while (iter.hasNext()) {
            IntRect rect = (IntRect) iter.next();
            int y0 = this.cursorY + offset + slot.getDepth();

            // Strict comparisons: a float from 100 to 150 does not hold a cursor at 100 but does
            // hold a line bottom at 120.
            if (this.cursorY > rect.yOffset && this.cursorY < rect.yOffset + rect.height || y0 > rect.yOffset && y0 < rect.yOffset + rect.height) {
                if (found == null) {
                    found = new RectGroup();
                }
                found.add(rect);
            }
        }

        if (found != null) {
            found.computeBounds();
        }
        return found;
    }
}
