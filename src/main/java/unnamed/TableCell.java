/*
 * Holds one table cell's laid-out lines, its padding, its four-sided border set and its links to
 * neighbouring cells, and measures and paints that cell. A cell is copied from a template cell
 * into a target row, inheriting any unset padding and borders from that row. measure then computes
 * the cell's vertical extent and its free space (adjustedOffset), and for cells with a column
 * index it writes span bookkeeping into the table's per-column LayoutState entries. placeRow later
 * reads that extent, merges borders with neighbour cells, sets the clip and calls renderContent,
 * which rotates, pads, fits or splits the lines before painting them. clipRect and the rendered
 * flag carry state from placeRow into renderContent and into later measure calls.
 */
package unnamed;

import java.util.Vector;

public class TableCell {
    public double xOffset = 0.0;
    /**
     * A padding of -1.0 means unset: the copy constructor replaces it with the matching padding of
     * the row's header row.
     */
    public double leftPadding = -1.0;
    public double rightPadding = -1.0;
    public double topPadding = -1.0;
    public double bottomPadding = -1.0;
    public int leftSpan = -1;
    public int rightSpan = -1;
    /**
     * Bits are tested separately: 2 asks renderContent to paint whitespace, 8 triggers fitText,
     * and 32 enables numeric truncation inside fitText. The exact value 2 also sets forceBreak on
     * the target row.
     */
    public int styleFlags = 1;
    public double rotation = 0.0;
    /**
     * Only bit 4 is read here; it makes renderContent pad digit-bearing lines with spaces up to
     * the cell width.
     */
    public int wrapFlags = 0;
    /**
     * Bit 1 marks a cell whose text was split into its right neighbour, and bit 2 marks the
     * receiving cell. Bit 8 widens the overflow clip to the content width.
     */
    public int overflowFlags = 0;
    public TableCellBorders borderSet = new TableCellBorders();
    /**
     * Once true, measure returns the stored extent without recomputing, and split-mode rotation
     * and padding are not repeated.
     */
    public boolean rendered = false;
    /**
     * Set only for cells whose size is locked and auto-sized; when non-zero it replaces width in
     * effectiveWidth.
     */
    private double measuredWidth = 0.0;
    private boolean pendingSplit = false;
    /**
     * Cleared by the first measure call, so later calls return the cached extent.
     */
    private boolean needsMeasure = true;
    public boolean visible = true;
    /**
     * A value of -1.0 means no explicit height: extraOffset and row.offset are then added in
     * measure, and the clip height keeps a bottom inset.
     */
    public double explicitHeight = -1.0;
    public boolean keepWithNext = false;
    /**
     * Holds the clip for angles that are not right angles; placeRow creates it and renderContent
     * applies or drops it per line.
     */
    private Placement clipRect = null;
    /**
     * Index into the columns arrays of the row and the table; -1 means the cell has no column
     * entry and skips all column bookkeeping.
     */
    public int columnIndex;
    /**
     * Chooses measuring and painting branches: 1 and 3 share span height through the column state,
     * 2 returns a height of 0 from measure, and 0 takes none of these paths.
     */
    public int cellType;
    public double heightHint;
    public double width;
    public boolean autoSize;
    public int alignment;
    /**
     * Copied from the row's absolutePositioned flag; it makes effectiveWidth prefer measuredWidth.
     */
    private boolean sizeLocked;
    /**
     * Holds LineBox entries; several methods take the first entry's y as the top row of content.
     */
    public Vector lines;
    public TableLayout parentRow;
    /**
     * Elements are read as Paragraph objects whose border widths are added to the extent in
     * measure.
     */
    public Vector cellBorders;
    public int groupId;
    private PathRecord layoutState;
    public int alignMode;
    int savedAlign;
    public PrecisePoint parentPosition;
    public PrecisePoint containerPosition;
    /**
     * Added to both extent and baseOffset in measure, but only when no explicit height is set.
     */
    public int extraOffset;
    public double extent;
    /**
     * Free vertical space left in the cell after content, computed as extent minus baseOffset;
     * alignment uses it as a shift.
     */
    private double adjustedOffset;
    /**
     * Content height measured from the top inset to the last line plus its bottom inset.
     */
    private double baseOffset;
    /**
     * Elements are Box objects whose extents bound the height when the layout cache is off.
     */
    public Vector pendingObjects;
    public TableCell leftCell;
    public TableCell topCell;
    public TableCell rightCell;
    public TableCell bottomCell;
    /**
     * Items are ShapeLayoutItem objects; measure reads these together with leftShapes when the
     * cache is on, and clipLines adds overflowing shapes to them.
     */
    public Vector rightShapes;
    public Vector leftShapes;
    /** Height given as a share of the row (0: none). */
    public double relativeHeight;
    /**
     * A span above 1 makes the rotation loop force alignment to 2.
     */
    public int span;


    public TableCell() {
        columnIndex = -1;
        cellType = 0;
    }


    /**
     * The template's own width is also clamped, because the clamp writes back into templateCell
     * before it is copied. heightHint takes the template's measured extent.
     */
    public TableCell(FlowLayout layout, TableCell templateCell, TableLayout targetRow) {
        needsMeasure = templateCell.needsMeasure;
        visible = templateCell.visible;
        heightHint = templateCell.extent;
        // Example: with splitMode set, a template width of 600 and a content width of 500 become
        // 500 in both cells.
        if (targetRow.splitMode != 0 && templateCell.width > layout.context.contentWidth) {
            templateCell.width = layout.context.contentWidth;
        }
        width = templateCell.width;
        autoSize = templateCell.autoSize;
        alignment = templateCell.alignment;
        columnIndex = templateCell.columnIndex;
        sizeLocked = targetRow.absolutePositioned;
        cellType = templateCell.cellType;
        lines = new Vector();
        borderSet = new TableCellBorders(templateCell.borderSet);
        parentRow = targetRow;
        cellBorders = new Vector();
        // This call must follow the border copy above, because it only fills sides whose type is
        // still -1.
        fillBorders(targetRow.headerRow, targetRow.rowNumber);
        topPadding = templateCell.topPadding;
        if (topPadding == -1.0) {
            topPadding = targetRow.headerRow.topPadding;
        }
        leftPadding = templateCell.leftPadding;
        if (leftPadding == -1.0) {
            leftPadding = targetRow.headerRow.leftPadding;
        }
        bottomPadding = templateCell.bottomPadding;
        if (bottomPadding == -1.0) {
            bottomPadding = targetRow.headerRow.bottomPadding;
        }
        rightPadding = templateCell.rightPadding;
        if (rightPadding == -1.0) {
            rightPadding = targetRow.headerRow.rightPadding;
        }
        leftSpan = templateCell.leftSpan;
        rightSpan = templateCell.rightSpan;
        groupId = templateCell.groupId;
        styleFlags = templateCell.styleFlags;
        xOffset = templateCell.xOffset;
        wrapFlags = templateCell.wrapFlags;
        // Only the exact value 2 counts here; other values carrying bit 2 do not set forceBreak.
        if (styleFlags == 2) {
            targetRow.forceBreak = true;
        }
        rotation = templateCell.rotation;
        explicitHeight = templateCell.explicitHeight;
        layoutState = templateCell.layoutState;
        alignMode = templateCell.alignMode;
        savedAlign = templateCell.savedAlign;
        keepWithNext = templateCell.keepWithNext;
    }


    /**
     * Returns the cell's vertical extent and, as side effects, sets extent, baseOffset and
     * adjustedOffset and updates the column's LayoutState for cells with a column index.
     */
    public final double measure(TableLayout sourceTable, TableRow row, FlowLayout layout) {
        double cursor;
        double lastLineY;
        int size = lines.size();
        // Rendered or already measured cells skip all work and keep the column state unchanged.
        if ((this.rendered) || (!this.needsMeasure)) {
            return extent;
        }
        this.needsMeasure = false;
        // A negative row height requests that exact height; its absolute value also serves as the
        // minimum for positive heights.
        double inset = row.rowHeight;
        if (inset < 0.0d) {
            inset = Math.abs(inset);
        }
        // A cell with no lines and no floating objects, in a row that is not printed and with
        // cellType 0 or 1, is as tall as the row floor. Its free space equals that floor, and
        // extent is left untouched.
        if (size == 0 && pendingObjects == null && !parentRow.printed && cellType < 2) {
            adjustedOffset = inset;
            return inset;
        } else {
            double topLimit = row.origin.y + topPadding;
            if (size > 0) {
                LineBox firstLine = (LineBox) lines.elementAt(0);
                cursor = firstLine.position.y;
            } else {
                cursor = topLimit;
            }
            double yPos = topLimit;
            if (size > 0) {
                LineBox lastLine = (LineBox) lines.elementAt(size - 1);
                yPos = lastLine.position.y;
            }
            lastLineY = yPos;
            LineBox line = null;
            // Example: a row at y 100 with top padding 5 gives a top limit of 105; a last line at
            // y 160 makes the measured height 55.
            double measured = lastLineY - topLimit;
            extent = measured;
            baseOffset = measured;
            float topInset = 0.0f;
            float bottomInset = 0.0f;
            double inset2 = 0.0d;
            // Collects the largest bottom inset among lines on the last row of text. A paragraph
            // whose align kind is 1 replaces this with the line's x minus its y.
            for (int i = 0; i < size; i++) {
                line = (LineBox) lines.elementAt(i);
                if (line.position.y == cursor && line.style != null) {
                    topInset = Math.max(topInset, line.style.topInset);
                }
                if (line.position.y == lastLineY && line.style != null) {
                    bottomInset = Math.max(bottomInset, line.style.bottomInset);
                    inset2 = bottomInset;
                    if (line.paragraph.getAlignKind() == 1) {
                        inset2 = line.x - line.position.y;
                    }
                }
            }
            extent += inset2;
            baseOffset += inset2;
            if (explicitHeight == -1.0d) {
                extent += extraOffset;
                baseOffset += extraOffset;
            }
            // The float height used depends on layout.cacheEnabled: the pending boxes' extents
            // without cache, or the larger of the left and right wrapping shapes with it. It only
            // raises the extent, never lowers it.
            if (!layout.cacheEnabled) {
                int shapeCount = pendingObjects != null ? pendingObjects.size() : 0;
                double floatHeight = 0.0d;
                for (int j = 0; j < shapeCount; j++) {
                    floatHeight = Math.max(floatHeight, ((Box) pendingObjects.elementAt(j)).getExtent());
                }
                inset2 = floatHeight;
            } else {
                double rightFloatHeight = maxFloatHeight(rightShapes);
                double leftFloatHeight = maxFloatHeight(leftShapes);
                inset2 = Math.max(rightFloatHeight, leftFloatHeight);
            }
            if (inset2 > extent) {
                extent = inset2;
            }
            if (inset > 0.0d && extent < inset) {
                extent = inset;
            }
            // cellType 1 ignores its content height here and takes the row floor; a negative row
            // height then overrides even that.
            if (cellType == 1) {
                extent = inset;
            }
            if (row.rowHeight < 0.0d) {
                extent = Math.abs(row.rowHeight);
            }
            // Example: an extent of 60 with 45 of content leaves 15 of free space. With a negative
            // row height, the row's extraHeight is taken from that space instead of being added to
            // the extent below.
            adjustedOffset = extent - baseOffset;
            if (row.rowHeight < 0.0d) {
                adjustedOffset -= row.extraHeight;
            }
            if (!parentRow.replayNeeded && explicitHeight == -1.0d) {
                extent += row.offset;
            }
            if (row.rowHeight >= 0.0d) {
                extent = extent + row.extraHeight;
            }
            // In a printed row the extent becomes heightHint only when the row is not clipped and
            // the content is taller than the row; otherwise it becomes the row height.
            if (parentRow.printed) {
                if (heightHint == 0.0d) {
                    heightHint = row.rowHeight;
                }
                if (!row.clipped && !(extent <= row.rowHeight)) {
                    extent = heightHint;
                } else {
                    extent = row.rowHeight;
                }
                adjustedOffset = extent - baseOffset - row.offset - bottomPadding;
                // Column bookkeeping for printed rows: cellType 3 adds its extent less 1 to the
                // running rightPad and moves baseOffset by the growth, cellType 2 accumulates and
                // contributes 0 to the row, and other types reset rightPad.
                if (columnIndex != -1) {
                    if (cellType == 3) {
                        extent -= 1.0d;
                        sourceTable.columns[columnIndex].rightPad += extent;
                        // Example: with rightPad 40 after adding, baseOffset 10 and leftPad 30,
                        // baseOffset becomes 20, and leftPad then catches up to 40.
                        sourceTable.columns[columnIndex].baseOffset = sourceTable.columns[columnIndex].rightPad + sourceTable.columns[columnIndex].baseOffset - sourceTable.columns[columnIndex].leftPad;
                        sourceTable.columns[columnIndex].leftPad = sourceTable.columns[columnIndex].rightPad;
                    } else if (cellType == 2) {
                        sourceTable.columns[columnIndex].rightPad += extent;
                        return 0.0d;
                    } else {
                        sourceTable.columns[columnIndex].rightPad = extent;
                        sourceTable.columns[columnIndex].baseOffset = sourceTable.columns[columnIndex].leftPad - baseOffset - bottomPadding - row.offset;
                    }
                }
            } else {
                if (rotation != 0.0d) {
                    extent = inset;
                }
                if (columnIndex != -1) {
                    if (cellType == 1) {
                        // The first cell of a span is at least as tall as the row, and it seeds
                        // all three column values for the cells that follow.
                        if (extent < row.height) {
                            extent = row.height;
                        }
                        sourceTable.columns[columnIndex].rightPad = extent;
                        sourceTable.columns[columnIndex].leftPad = baseOffset;
                        sourceTable.columns[columnIndex].baseOffset = baseOffset;
                    }
                    // A continuing span cell returns 0 so that it does not raise the row height.
                    // When kept with the next cell, it resets the column values to its own content
                    // height.
                    if (cellType == 2) {
                        if (keepWithNext) {
                            extent = baseOffset;
                            sourceTable.columns[columnIndex].rightPad = baseOffset;
                            sourceTable.columns[columnIndex].leftPad = sourceTable.columns[columnIndex].rightPad;
                            sourceTable.columns[columnIndex].baseOffset = baseOffset;
                        }
                        return 0.0d;
                    }
                    // The last span cell compares its extent plus the heights of the rows already
                    // spanned against the span's leftPad. Example: leftPad 80, spanned rows 50 and
                    // extent 20 give 70, so rightPad stays 80 and the extent grows to 30.
                    if (cellType == 3) {
                        if (sourceTable.rows != null) {
                            double spanWidth = sumRowBorders(sourceTable, false);
                            if (extent + spanWidth > sourceTable.columns[columnIndex].leftPad) {
                                sourceTable.columns[columnIndex].rightPad = spanWidth + extent;
                            } else {
                                sourceTable.columns[columnIndex].rightPad = sourceTable.columns[columnIndex].leftPad;
                                extent = sourceTable.columns[columnIndex].leftPad - spanWidth;
                            }
                        }
                        if (keepWithNext) {
                            extent = baseOffset;
                            sourceTable.columns[columnIndex].rightPad = baseOffset;
                            sourceTable.columns[columnIndex].baseOffset = baseOffset;
                        }
                        sourceTable.columns[columnIndex].leftPad = sourceTable.columns[columnIndex].rightPad;
                    }
                }
                Paragraph firstParagraph = null;
                Paragraph lastParagraph = null;
                // Border widths of the first and last paragraphs are added only when those
                // paragraphs use tab stops: side 0 from the first and side 2 from the last.
                if (cellBorders != null && cellBorders.size() > 0) {
                    firstParagraph = (Paragraph) cellBorders.get(0);
                    lastParagraph = (Paragraph) cellBorders.get(cellBorders.size() - 1);
                }
                if (firstParagraph != null && firstParagraph.usesTabStops && firstParagraph.borderSpec.hasWidthAt(0)) {
                    extent += firstParagraph.borderSpec.widthAt(0);
                }
                if (firstParagraph != null && lastParagraph != null && lastParagraph.usesTabStops && lastParagraph.borderSpec.hasWidthAt(2)) {
                    extent += lastParagraph.borderSpec.widthAt(2);
                }
                if (inset > 0.0d && extent < inset) {
                    extent = inset;
                }
                // Rotated cells in a table that is not printed return to the row floor after the
                // border additions.
                if (rotation != 0.0d && !sourceTable.printed) {
                    extent = inset;
                }
                // When the table is scaled to a target height, the per-row delta at this row's
                // position in the rows list is added to both extent and free space.
                if (sourceTable.targetHeight != 0 && sourceTable.scaledRowHeights != null && sourceTable.rows != null) {
                    int rowIndex = sourceTable.rows.indexOf(row);
                    int heightDelta = sourceTable.scaledRowHeights[rowIndex];
                    extent += heightDelta;
                    adjustedOffset += heightDelta;
                }
            }
        }
        return extent;
    }


    /**
     * Despite the name, this adds the heights of non-collapsed rows between the column's start and
     * end row numbers, both shifted by rowsSkipped and made 0-based. Example: columnSpan 3,
     * partIndex 6 and rowsSkipped 1 give rows 1 to 3, or 1 to 4 with includeBottom.
     */
    private double sumRowBorders(TableLayout sourceTable, boolean includeBottom) {
        double total = 0.0d;
        if (sourceTable.rows != null) {
            LayoutState columnState = sourceTable.columns[columnIndex];
            int spillover = sourceTable.rowsSkipped;
            int startRow = Math.abs(columnState.columnSpan - spillover) - 1;
            int endRow = Math.abs(columnState.partIndex - spillover) - 1;
            int topRow = startRow;
            int bottomRow = includeBottom ? endRow : endRow - 1;
            // A start that falls below 0 while the end is still valid is raised to the first row;
            // the loop condition also stops at the list end.
            if (bottomRow >= 0 && startRow < 0) {
                topRow = 0;
            }
            for (int i = topRow; i <= bottomRow && i >= 0 && i < sourceTable.rows.size(); i++) {
                TableRow row = (TableRow) sourceTable.rows.get(i);
                if (row != null && !row.collapsed) {
                    total += row.height;
                }
            }
        }
        return total;
    }


    /**
     * Returns the tallest extent among shapes that wrap text and are neither behind nor in front
     * of it; a null list gives 0.
     */
    private static double maxFloatHeight(Vector itemList) {
        int count = itemList != null ? itemList.size() : 0;
        double extent = 0.0d;
        for (int i = 0; i < count; i++) {
            Box box = ((ShapeLayoutItem) itemList.elementAt(i)).shape;
            if (box.wrapType != TextWrapMode.BEHINDTEXT && box.wrapType != TextWrapMode.INFRONTOFTEXT && box.wraps) {
                double boxExtent = box.getExtent();
                extent = Math.max(extent, boxExtent);
            }
        }
        return extent;
    }


    /**
     * Moves every line by the same offset; placeRow uses this to follow a change of top padding.
     */
    public final void shift(double dx, double dy) {
        for (int i = 0; i < lines.size(); i++) {
            LineBox line = (LineBox) lines.elementAt(i);
            line.position.x += dx;
            line.position.y += dy;
        }
    }


    private void applyAlignment(FlowLayout layout) {
        int direction = directionOf(rotation);
        int fit = resolveAlign(direction);
        double leftTabStop = 0.0d;
        if (fit > 0) {
            leftTabStop = adjustedOffset;
            if (cellType == 1 || (keepWithNext && cellType > 1)) {
                leftTabStop = parentRow.columns[columnIndex].baseOffset;
            }
        }
        if (direction > 0) {
            SectionLayout page = layout.context;
            double lineAdvance = Math.abs(SectionLayout.measureLineExtent(lines, direction));
            double margin = width - (leftPadding + rightPadding) - lineAdvance;
            SectionLayout page2 = layout.context;
            SectionLayout.shiftLines(lines, fit, direction, margin);
        } else {
            SectionLayout page2 = layout.context;
            SectionLayout.shiftLines(lines, alignment, direction, leftTabStop);
        }
    }


    /**
     * Adjusts the lines for rotation, numeric padding, fitting and splitting, then paints them
     * through layout.paintFittedItems. With output disabled, only fitText and splitText run, and
     * they receive the disabled flag.
     */
    private void renderContent(TableRow row, TableLayout target, FlowLayout layout) {
        boolean includeWhitespace = false;
        if (layout != null) {
            boolean outputDisabled = FlowLayout.drawTarget.outputDisabled();
            if (!outputDisabled) {
                int direction = resolveAlign(directionOf(rotation));
                includeWhitespace = (styleFlags & 2) != 0;
                // In split mode this runs only until the cell is rendered, so the rotation shifts
                // are not applied twice.
                if ((direction > 0 || rotation != 0.0d) && (target.splitMode == 0 || !rendered)) {
                    if (MetricMath.isRightAngle(rotation) && !rendered) {
                        applyAlignment(layout);
                    }
                    if (rotation != 0.0d) {
                        int rotationDirection = directionOf(rotation);
                        double effectiveAngle = rotation;
                        // For other angles, each line's horizontal run xt and vertical rise yt
                        // come from its width; division by sin 90 is division by 1. Example: 120
                        // degrees folds to 30, and a width of 100 gives xt of about 86.6 and yt of
                        // 50.
                        if (!MetricMath.isRightAngle(rotation)) {
                            if (effectiveAngle > 90.0d) {
                                effectiveAngle = Math.abs(90.0d - rotation);
                            }
                            double sinOt = Math.sin(Math.toRadians(180.0d - (90.0d + effectiveAngle)));
                            double sinYt = Math.sin(Math.toRadians(effectiveAngle));
                            int lineCount = lines != null ? lines.size() : 0;
                            // cleared when a line overflows the cell; otherwise the lines are realigned afterwards
                            boolean allCollapsed = true;
                            int lineIndex = 0;
                            while (lineIndex < lineCount) {
                                LineBox line = (LineBox) lines.elementAt(lineIndex);
                                double lineW = line.width;
                                double xt = (sinOt * lineW) / Math.sin(Math.toRadians(90.0d));
                                double yt = (lineW * sinYt) / Math.sin(Math.toRadians(90.0d));
                                // A line rising higher than the cell, in a cell no wider than
                                // tall, restarts at the inner left edge and uses the clip set by
                                // placeRow. Otherwise direction 1 moves the line left by its run
                                // and the clip is dropped.
                                if (!(yt <= extent) && !(extent > width)) {
                                    line.position.x = containerPosition.x + leftPadding;
                                    if (clipRect != null) {
                                        FlowLayout.drawTarget.rectClip(clipRect.shapeId, clipRect.left, clipRect.top, clipRect.rotation);
                                    }
                                    allCollapsed = false;
                                } else {
                                    if (rotationDirection == 1) {
                                        line.position.x -= xt;
                                    }
                                    clipRect = null;
                                }
                                if (span > 1) {
                                    alignment = 2;
                                }
                                // Lines with tab alignment 2 are moved vertically by the computed
                                // tab offset, which is negated for direction 2.
                                if (line.paragraph.getTabAlignment() == 2) {
                                    double tilt = line.paragraph.computeTabOffset(extent - (topPadding + bottomPadding), yt, 0.0d);
                                    if (line.paragraph.alignMode == 2) {
                                        tilt -= topPadding;
                                    }
                                    if (rotationDirection == 2) {
                                        tilt = -tilt;
                                    }
                                    line.position.y = tilt + line.position.y;
                                    if (rotationDirection == 1) {
                                        allCollapsed = false;
                                    } else if (line.paragraph.alignMode == 2) {
                                        line.position.x -= xt;
                                    }
                                }
                                // Angles below 90 are stored negated as each line's style angle;
                                // larger angles keep the folded value.
                                if (rotation < 90.0d) {
                                    effectiveAngle = -rotation;
                                }
                                line.style.angle = effectiveAngle;
                                lineIndex++;
                            }
                            if (allCollapsed) {
                                applyAlignment(layout);
                            }
                        }
                        clipRect = null;
                    }
                }
                // Padding runs only when the first row of content plus padding fits the width. The
                // slack is the rounded inner width minus all line widths and the equation's
                // spacing before.
                if ((target.splitMode == 0 || !rendered) && (wrapFlags & 4) > 0) {
                    double consumedWidth = placeLineOffset(layout);
                    boolean fitsWidth = !((consumedWidth + leftPadding) + rightPadding > width);
                    if (fitsWidth && lines != null && !lines.isEmpty()) {
                        int runWidth = 0;
                        for (int lineIndex = lines.size() - 1; lineIndex >= 0; lineIndex--) {
                            LineBox line = (LineBox) lines.elementAt(lineIndex);
                            runWidth = (int) (runWidth + line.width);
                        }
                        double availableWidth = effectiveWidth() - (leftPadding + rightPadding);
                        int capacity = MetricMath.roundHalfUp(availableWidth);
                        if (runWidth < capacity) {
                            int slack = capacity - runWidth - layout.activeEquation.spacingBefore;
                            for (int lineIndex = lines.size() - 1; lineIndex >= 0; lineIndex--) {
                                LineBox line = (LineBox) lines.elementAt(lineIndex);
                                // Spaces go in front of the first digit, or in front of a '(' just
                                // before it. Lines without digits use position 1, and a line whose
                                // anchor is index 0 is moved right by the whole slack instead.
                                int anchor = NumberFormatter.indexOfFirstDigit(line.text);
                                int lastIndex;
                                if (anchor < 0) {
                                    lastIndex = line.text.length() - 1;
                                    anchor = 1;
                                } else {
                                    lastIndex = anchor;
                                }
                                if (lastIndex >= 0) {
                                    if (lastIndex > 0) {
                                        // Example: slack 20 with a space glyph about 4.3 wide
                                        // gives 4 spaces, reduced to 2 when spacing before is 0.
                                        int spaceCells = slack / ((int) Math.ceil(line.style.glyphWidth(' ')));
                                        if (layout.activeEquation.spacingBefore == 0) {
                                            spaceCells -= 2;
                                        }
                                        StringBuffer editable = new StringBuffer(line.text);
                                        if (editable.length() > 0 && editable.charAt(anchor - 1) == '(') {
                                            anchor--;
                                        }
                                        for (int i = 0; i < spaceCells; i++) {
                                            editable.insert(anchor, ' ');
                                        }
                                        line.text = editable.toString();
                                        line.width = line.style.stringWidth(line.text, false);
                                    } else {
                                        line.position.x += slack;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if ((styleFlags & 8) > 0) {
                fitText(outputDisabled);
            }
            if (pendingSplit) {
                splitText(layout, outputDisabled);
            }
            LayoutState columnState = null;
            if (columnIndex >= 0) {
                columnState = target.columns[columnIndex];
            }
            boolean renderContent = true;
            // Fixed-width columns skip painting when the first line falls at a forced break
            // relative to the span's rightPad. Rendered cells of hidden rows in printed tables are
            // skipped as well.
            if (columnState != null && columnState.fixedWidth) {
                if (lines != null && lines.size() > 0) {
                    LineBox firstLine = (LineBox) lines.elementAt(0);
                    renderContent = !layout.context.isForcedBreak(firstLine.position.y, columnState.rightPad);
                }
            } else if (target.printed && row != null && columnState != null && rendered && !row.visible) {
                renderContent = false;
            }
            if (renderContent && lines != null) {
                Vector vector = lines;
                double baseline = layout.baseline;
                PrecisePoint origin = parentPosition;
                double pageLimit = layout.pageLimit;
                double inset = layout.baseline;
                layout.paintFittedItems(vector, baseline, includeWhitespace, false, 0.0d, origin, pageLimit);
            }
        }
    }


    /**
     * Only types from 1 to 254 count as a drawn border; 0, 255 and the unset -1 do not.
     */
    public final boolean hasBorder(int index) {
        int type = borderSet.typeAt(index);
        return type > 0 && type < 255;
    }


    /**
     * Paints the cell inside its row at pos, merging borders and clipping content. It relies on
     * extent and adjustedOffset from measure and pushes a SpanAdapter that it pops before
     * returning.
     */
    public final void placeRow(FlowLayout layout, TableLayout target, TableRow row, PrecisePoint pos) {
        boolean skipRender = false;
        if (FlowLayout.drawTarget.outputDisabled()) {
            skipRender = true;
        }
        LayoutState state = columnIndex >= 0 ? target.columns[columnIndex] : null;
        // Example: pageLimit 600 with a right margin of 50 gives an edge at 550. A cell at x 500
        // and 80 wide ends at 580, so it is not placed and is hidden under a rendered top cell.
        // This return happens before the action stack push, so the stack stays balanced.
        if (target.splitMode != 0 && layout.context.printingInProgress) {
            double pageEdge = layout.pageLimit - layout.context.getRightMargin(layout.context.level);
            if (containerPosition.x + effectiveWidth() > pageEdge && target.fitWidth != 1) {
                if (topCell != null && topCell.rendered) {
                    visible = false;
                }
                return;
            }
            double nextRight = rightCell != null ? rightCell.effectiveWidth() : 0.0d;
            // When this cell fits but the right neighbour would cross the edge, and the overflow
            // flags are set without bit 1, the text is marked for splitting.
            if (nextRight + (containerPosition.x + effectiveWidth()) > pageEdge && target.fitWidth != 1 && overflowFlags != 0 && (overflowFlags & 1) == 0) {
                pendingSplit = true;
            }
        }
        // Clears the value-2 bit, which renderContent reads as a request to paint whitespace,
        // whenever a real column cell follows on the right.
        if ((styleFlags & 2) != 0 && rightCell != null && rightCell.columnIndex != -1) {
            styleFlags &= 0xfffd;
        }
        layout.actionStack.addElement(new SpanAdapter(target, this));
        // The cell takes the row's height as its extent. Its free space grows by the same amount,
        // so an extent of 40 in a row 50 high adds 10 to adjustedOffset.
        adjustedOffset += row.height - extent;
        extent = row.height;
        // Example: top padding 4 and row extraHeight 6 move every line down by 2 before the
        // padding is updated, which keeps the content at the same inset.
        if (topPadding != row.extraHeight && !rendered) {
            shift(0.0d, row.extraHeight - topPadding);
            topPadding = row.extraHeight;
        }
        // The last cell of a span records the row top, which later cells use as the span's gap.
        if (cellType == 3 && state != null) {
            state.gap = row.origin.y;
        }
        // These start as the paddings and become the left, top, right and bottom content insets.
        // They are later replaced by the span's rows or by half border widths.
        double adjustedTopBorder = topPadding;
        double adjustedBottomPad = bottomPadding;
        double adjustedTopBit = leftPadding;
        double adjustedBottomBit = rightPadding;
        double cursorY = row.height;
        // When the recorded start row number lies past the end, the end is moved to the rowIndex
        // of the row matching this row's last entry.
        if (cellType > 0 && !skipRender) {
            LayoutState spanState = parentRow.columns[columnIndex];
            if (spanState.columnSpan > spanState.partIndex) {
                spanState.partIndex = ((TableRow) target.rows.elementAt(parentRow.rows.size() - 1)).rowIndex;
            }
        }
        // For span cells, the start and end rows are found by rowIndex, with the end the same
        // distance past the start as partIndex is past columnSpan. Otherwise the 1-based numbers
        // are used, capped at the list size, and a collapsed end row gives way to the one before
        // it.
        if ((cellType == 1 || (cellType > 1 && keepWithNext)) && !skipRender && state != null && state.columnSpan > 0 && state.partIndex > 0) {
            TableRow manualStart = null;
            TableRow manualEnd = null;
            for (int i = 0; i < target.rows.size(); i++) {
                TableRow candidate = (TableRow) target.rows.elementAt(i);
                if (candidate.rowIndex == state.columnSpan) {
                    manualStart = (TableRow) target.rows.elementAt(i);
                    int skipCount = state.partIndex - state.columnSpan;
                    manualEnd = (TableRow) target.rows.elementAt(skipCount + i);
                }
            }
            if (manualStart == null) {
                if (state.columnSpan > target.rows.size()) {
                    DebugLog.log(1, "Warning: startRow too big for rowList\n");
                    manualStart = (TableRow) target.rows.elementAt(target.rows.size() - 1);
                } else {
                    manualStart = (TableRow) target.rows.elementAt(state.columnSpan - 1);
                }
                if (state.partIndex > target.rows.size()) {
                    DebugLog.log(1, "Warning: endRow too big for rowList\n");
                    manualEnd = (TableRow) target.rows.elementAt(target.rows.size() - 1);
                    if (manualEnd.collapsed) {
                        manualEnd = (TableRow) target.rows.elementAt(target.rows.size() - 2);
                    }
                } else {
                    manualEnd = (TableRow) target.rows.elementAt(state.partIndex - 1);
                    if (manualEnd.collapsed) {
                        manualEnd = (TableRow) target.rows.elementAt(state.partIndex - 2);
                    }
                }
            }
            if (state.gap == 0.0d) {
                state.gap = manualEnd.origin.y;
            }
            adjustedTopBorder = manualStart.extraHeight;
            adjustedBottomPad = manualEnd.offset;
            // The clip height is the larger of the span's bottom less its width and the running
            // rightPad plus the bottom offset. Example: gap 200, end height 30 and width 40 give
            // 190, against 150 + 5 = 155, so 190.
            cursorY = Math.max((state.gap + manualEnd.height) - state.width, state.rightPad + adjustedBottomPad);
            if ((columnIndex == -1 || cellType < 0) && !parentRow.printed) {
                state.baseOffset = ((state.gap + manualEnd.height) - state.width) - (state.rightPad + adjustedBottomPad);
            }
        }
        // Cells without a column entry inset their content by half of each border width. Example:
        // a 2-wide top border gives a top inset of 1, so content stays inside the border's centre
        // line.
        if (!row.noBorders && !parentRow.printed && (columnIndex == -1 || cellType < 0)) {
            adjustedTopBorder = borderSet.widthAt(0) / 2.0;
            adjustedTopBit = borderSet.widthAt(1) / 2.0;
            adjustedBottomPad = borderSet.widthAt(2) / 2.0;
            adjustedBottomBit = borderSet.widthAt(3) / 2.0;
        }
        if (!skipRender) {
            // Auto-sized cells take their width from the first-line width. When the size is
            // locked, this is also stored as measuredWidth, which effectiveWidth then prefers.
            if (layout.context.updateFieldsInLine(layout, lines)) {
                if (autoSize) {
                    width = placeLineOffset(layout);
                    if (sizeLocked) {
                        measuredWidth = width;
                    }
                }
            }
        }
        // The renderer draws vertical lines this long and this far apart from pos; span cells
        // replace the length below.
        double effectiveBottom = row.height;
        row.renderer.lineLength = effectiveBottom;
        row.renderer.spacing = effectiveWidth();
        row.renderer.originX = pos.x;
        row.renderer.originY = pos.y;
        // For span cells the line length is the span's leftPad. Outside printed rows it is
        // recomputed from the heights of all spanned rows, and baseOffset becomes the growth over
        // its previous value.
        if ((cellType == 1 || (cellType > 1 && keepWithNext)) && !skipRender && state != null) {
            row.renderer.lineLength = state.leftPad;
            if (!parentRow.printed && target.rows != null) {
                double continuedTop = sumRowBorders(parentRow, true);
                row.renderer.lineLength = continuedTop;
                state.baseOffset = continuedTop - state.baseOffset;
                state.leftPad = continuedTop;
            }
        }
        // Example: width 100, xOffset 0 and left and right insets of 1 give a content width of 98.
        double spanWidth = Math.max(effectiveWidth(), xOffset) - adjustedTopBit - adjustedBottomBit;
        if (!skipRender) {
            // Edge cells with no right or bottom neighbour take the row's outer border on that
            // side when their own side is locked or unset.
            if (rightCell == null && row.borders.typeAt(3) != -1 && (borderSet.isLocked(3) || borderSet.typeAt(3) == -1)) {
                borderSet.copyFrom(3, row.borders, 3);
            }
            if (bottomCell == null && row.borders.typeAt(2) != -1 && (borderSet.isLocked(2) || borderSet.typeAt(2) == -1)) {
                borderSet.copyFrom(2, row.borders, 2);
            }
            // A forced-break table paints a white rectangle under any non-empty cell before its
            // borders and text.
            if (target.forceBreak && !isEmpty()) {
                FlowLayout.drawTarget.gsave();
                FlowLayout.drawTarget.setRGBColor(0xFFFFFF);
                FlowLayout.drawTarget.rectFill(pos.x + adjustedTopBit, pos.y + adjustedTopBorder, spanWidth, cursorY - adjustedTopBorder - adjustedBottomPad);
                FlowLayout.drawTarget.grestore();
            }
            if (parentRow.printed) {
                // border types switched off while the clipped part is painted, restored afterwards
                int savedRightType = 0;
                int savedTopType = 0;
                boolean restoredHeader = false;
                // A printed cell that crosses lastRowPos.x is clipped to the overlap up to that x.
                // Example: lastRowPos.x 400 and a cell at 350 give an overlap of 50, widened by
                // half of any border disabled below.
                if (state != null && containerPosition.x + effectiveWidth() > target.lastRowPos.x) {
                    double overlap = 0.0d;
                    if (target.lastRowPos.x >= 0.0d) {
                        overlap = target.lastRowPos.x - containerPosition.x;
                    }
                    if (overlap > 0.0d) {
                        // A cell at the page's top-left x has its right border (side 3) switched
                        // off for this pass. A cell in the header column away from that x has side
                        // 1 switched off instead.
                        if (containerPosition.x == target.pageTopLeft.x && borderSet != null) {
                            savedRightType = borderSet.typeAt(3);
                            double rightBorderWidth = savedRightType != 0 ? borderSet.widthAt(3) : 0.0d;
                            borderSet.setTypeAt(3, 0);
                            overlap = rightBorderWidth / 2.0d + overlap;
                        }
                        double overlapLeft = pos.x;
                        if (state.index == target.maxHeaderRows && containerPosition.x != target.pageTopLeft.x && borderSet != null) {
                            savedTopType = borderSet.typeAt(1);
                            double headerBorderWidth = savedTopType != 0 ? borderSet.widthAt(1) : 0.0d;
                            borderSet.setTypeAt(1, 0);
                            overlap += headerBorderWidth / 2.0d;
                        }
                        FlowLayout.drawTarget.gsave();
                        double overlapX = MetricMath.identity(overlapLeft + adjustedTopBit);
                        double overlapY = MetricMath.identity(pos.y + adjustedTopBorder);
                        double overlapWidth = MetricMath.identity(overlap);
                        double overlapHeight = MetricMath.identity(cursorY);
                        FlowLayout.drawTarget.rectClip(overlapX, overlapY, overlapWidth, overlapHeight);
                        // In the header column the vertical lines are spaced by the overlap, so
                        // they stay within the visible part.
                        if (state.index == target.maxHeaderRows) {
                            row.renderer.spacing = overlap;
                        }
                        restoredHeader = true;
                    }
                }
                if (state != null && state.fixedWidth) {
                    row.renderer.lineLength = row.height;
                    // In fixed-width columns a first span cell hands its bottom segment to the
                    // cell below as that cell's top segment and blanks its own.
                    if (cellType == 1 && bottomCell != null) {
                        attachBorders(true, true);
                        BorderSegment saved = borderSet.segmentAt(2);
                        bottomCell.borderSet.putSegment(0, saved);
                        BorderSegment blank = new BorderSegment();
                        borderSet.setSegment(2, blank);
                        row.renderer.drawVerticalLines(layout, this);
                    } else {
                        attachBorders(false, true);
                        row.renderer.drawVerticalLines(layout, this);
                    }
                } else if (!(cellType == 2 || cellType == 3)) {
                    attachBorders(true, true);
                    row.renderer.drawVerticalLines(layout, this);
                }
                if (restoredHeader) {
                    FlowLayout.drawTarget.grestore();
                }
                // Only non-zero types are restored; a side that was already 0 was set to 0 again,
                // so it needs no undo.
                if (savedTopType != 0) {
                    borderSet.setTypeAt(1, savedTopType);
                }
                if (savedRightType != 0) {
                    borderSet.setTypeAt(3, savedRightType);
                }
            } else {
                // Unprinted rows merge borders without the left and right edges. Cells of type 2
                // and 3 are skipped unless they are kept with the next cell, and lines are drawn
                // only for a positive length.
                boolean mergeHorizontal = true;
                if (cellType == 2 || cellType == 3) {
                    mergeHorizontal = false;
                }
                if (columnIndex != -1 && cellType > 1 && keepWithNext) {
                    mergeHorizontal = true;
                }
                if (mergeHorizontal) {
                    attachBorders(false, false);
                    if (row.renderer.lineLength > 0.0d) {
                        row.renderer.drawVerticalLines(layout, this);
                    }
                }
            }
        }
        double clipX = MetricMath.identity(pos.x + adjustedTopBit);
        double clipY = MetricMath.identity(pos.y + adjustedTopBorder);
        double clipWidth = MetricMath.identity(spanWidth);
        double clipHeight = MetricMath.identity((cursorY - adjustedTopBorder) - adjustedBottomPad);
        // With an explicit height, the clip reaches the cell bottom without subtracting the bottom
        // inset.
        if (explicitHeight != -1.0d) {
            clipHeight = MetricMath.identity(cursorY - adjustedTopBorder);
        }
        boolean renderColumns = true;
        boolean overflowRendered = false;
        // Cells that own split or overflow text paint through a clip widened over neighbouring
        // cells. A receiving cell that has content of its own skips normal painting.
        if (overflowFlags != 0) {
            if ((overflowFlags & 1) > 0 || pendingSplit) {
                boolean outputDisabled = FlowLayout.drawTarget.outputDisabled();
                double columnWidth = width;
                TableCell activeCell = this;
                TableCell forcedCell = null;
                // Walks up the topCell chain until a cell marked with overflow bit 2, or the top
                // of the chain, adding widths to the clip width. The last cell found with content
                // is the one that paints.
                while ((activeCell.overflowFlags & 2) == 0) {
                    if (activeCell.placeLineOffset(layout) > 0) {
                        forcedCell = activeCell;
                    }
                    if (activeCell.topCell == null) {
                        break;
                    }
                    activeCell = activeCell.topCell;
                    columnWidth = activeCell.width + columnWidth;
                }
                double clipLeft = activeCell.parentPosition.x;
                if (forcedCell != null) {
                    activeCell = forcedCell;
                }
                // The clip uses content width only when bit 8 is set and either a right neighbour
                // exists or the content is wider. Example: no right cell, content 120 and columns
                // 100 give 120; otherwise columnWidth is used.
                double contentWidth = activeCell.placeLineOffset(layout) + leftPadding;
                if ((overflowFlags & 8) == 0 || (rightCell == null && !(contentWidth > columnWidth))) {
                    contentWidth = columnWidth;
                }
                FlowLayout.drawTarget.clipSave();
                FlowLayout.drawTarget.rectClip(clipLeft, clipY, contentWidth, clipHeight);
                if (!outputDisabled) {
                    layout.context.updateFieldsInLine(layout, activeCell.lines);
                }
                // Passing pendingSplit on makes the painting cell's renderContent call splitText.
                if (pendingSplit) {
                    activeCell.pendingSplit = true;
                }
                activeCell.renderContent(null, target, layout);
                FlowLayout.drawTarget.clipRestore();
                if (layout.context.printingInProgress) {
                    activeCell.rendered = true;
                }
                overflowRendered = true;
                pendingSplit = false;
                renderColumns = true;
            } else if (placeLineOffset(layout) > 0) {
                renderColumns = false;
            }
        }
        // The clip is saved and restored even when painting is skipped, so save and restore calls
        // stay paired.
        FlowLayout.drawTarget.clipSave();
        if (renderColumns && !overflowRendered) {
            // For angles that MetricMath.isRightAngle rejects, the clip is not applied here. It
            // is kept in clipRect so that renderContent can apply it per line.
            if (MetricMath.isRightAngle(rotation)) {
                FlowLayout.drawTarget.rectClip(clipX, clipY, clipWidth, clipHeight);
            } else {
                clipRect = new Placement((int) clipX, (int) clipY, (int) clipWidth, (int) clipHeight);
            }
            renderContent(row, target, layout);
        }
        FlowLayout.drawTarget.clipRestore();
        // Marking the cell rendered makes later measure calls reuse the extent and stops
        // split-mode reprocessing.
        if (layout.context.printingInProgress && renderColumns) {
            rendered = true;
        }
        if (target.isAutoFitPass()) {
            rendered = true;
        }
        if (ConversionConfig.isSkipValidation()) {
            rendered = true;
        }
        layout.actionStack.removeElementAt(layout.actionStack.size() - 1);
    }


    /**
     * Returns the summed width of all lines sharing the first line's y, which is the width of the
     * first row of content; 0 for no lines.
     */
    public final int placeLineOffset(FlowLayout layout) {
        int total = 0;
        if (lines.size() > 0) {
            LineBox firstLine = (LineBox) lines.elementAt(0);
            SectionLayout pageLayout = layout.context;
            total = SectionLayout.sumWidthsAtY(lines, firstLine.position.y);
        }
        return total;
    }


    public final boolean isEmpty() {
        return lines == null || lines.size() <= 0;
    }


    /**
     * Resolves one shared edge between this cell's side and a neighbour's side, only when the
     * neighbour's type is positive. Type 2 overrides type 1 in either direction. A coloured
     * neighbour edge (not 0 or 0xFFFFFF) then decides again: example, neighbour type 1 colour 5
     * against ours type 1 colour 3 means ours is copied onto the neighbour.
     */
    private void mergeBorder(int thisIndex, Borders neighbor, int neighborIndex) {
        int neighborType = neighbor.typeAt(neighborIndex);
        if (neighborType > 0) {
            int thisType = borderSet.typeAt(thisIndex);
            int neighborColor = neighbor.colorAt(neighborIndex);
            int thisColor = borderSet.colorAt(thisIndex);
            if (neighborType == 2 && thisType == 1) {
                borderSet.copyFrom(thisIndex, neighbor, neighborIndex);
            } else if (thisType == 2 && neighborType == 1) {
                neighbor.copyFrom(neighborIndex, borderSet, thisIndex);
            }
            if (neighborColor != 0 && neighborColor != 0xFFFFFF) {
                if (neighborColor >= thisColor && neighborType <= thisType) {
                    neighbor.copyFrom(neighborIndex, borderSet, thisIndex);
                } else {
                    borderSet.copyFrom(thisIndex, neighbor, neighborIndex);
                }
            }
        }
    }


    /**
     * Pairs this cell's sides with its neighbours' sides: 0 with the left cell's 2, 1 with the top
     * cell's 3, 2 with the lower cell's 0, and 3 with the right cell's 1.
     */
    private void attachBorders(boolean shareLeftEdge, boolean shareRightEdge) {
        if (leftCell != null && shareLeftEdge) {
            mergeBorder(0, leftCell.borderSet, 2);
        }
        if (topCell != null && visible) {
            mergeBorder(1, topCell.borderSet, 3);
        }
        if (columnIndex != -1 && (cellType == 1 || cellType == 2)) {
            if (bottomCell != null) {
                TableCell bottomNeighbor = bottomCell;
                // Walks down to the first cell of type 3 or the end of the chain, so a span takes
                // the lowest cell's side 2 as its own.
                while (bottomNeighbor.cellType != 3 && bottomNeighbor.bottomCell != null) {
                    bottomNeighbor = bottomNeighbor.bottomCell;
                }
                mergeBorder(2, bottomNeighbor.borderSet, 0);
                borderSet.copyFrom(2, bottomNeighbor.borderSet, 2);
            }
            if (rightCell != null && shareRightEdge) {
                mergeBorder(3, rightCell.borderSet, 1);
            }
        }
        if (columnIndex != -1 && keepWithNext && cellType > 1) {
            LayoutState state = parentRow.columns[columnIndex];
            if (state.borders != null) {
                borderSet.copyFrom(0, state.borders, 0);
            }
        }
    }


    /**
     * Cuts each non-empty line at the page edge and moves the rest into a new first line of the
     * right neighbour, flagging both cells. targetCell is not reset between lines, so each later
     * line's remainder goes one cell further right; the first empty line ends the loop.
     */
    private void splitText(FlowLayout layout, boolean skipRender) {
        if (!skipRender) {
            int lineCount = lines != null ? lines.size() : 0;
            TableCell targetCell = this;
            for (int i = 0; i < lineCount; i++) {
                LineBox line = (LineBox) lines.elementAt(i);
                if (line.text.length() != 0) {
                    double pageEdge = layout.pageLimit - layout.context.getRightMargin(layout.context.level);
                    double runWidth = line.position.x;
                    int splitAt = 0;
                    // Example: a line at x 500, an edge at 550 and characters 10 wide keep 5
                    // characters.
                    for (int j = 0; j < line.text.length(); j++) {
                        char c = line.text.charAt(j);
                        runWidth += line.style.charWidth(c);
                        if (runWidth > pageEdge) {
                            break;
                        }
                        splitAt++;
                    }
                    if (splitAt < line.text.length()) {
                        String remainder = line.text.substring(splitAt);
                        line.text = line.text.substring(0, splitAt);
                        targetCell.overflowFlags |= 1;
                        if (targetCell.rightCell != null) {
                            targetCell = targetCell.rightCell;
                            targetCell.overflowFlags |= 2;
                            LineBox rightLine = new LineBox(line, line.position, remainder, true);
                            if (targetCell.isEmpty()) {
                                targetCell.lines.add(rightLine);
                            } else {
                                targetCell.lines.insertElementAt(rightLine, 0);
                            }
                        }
                    } else {
                        targetCell.overflowFlags |= 1;
                        if (targetCell.rightCell != null) {
                            targetCell = targetCell.rightCell;
                            targetCell.overflowFlags |= 2;
                            LineBox rightLine = new LineBox(line, line.position, "", true);
                            if (targetCell.isEmpty()) {
                                targetCell.lines.add(rightLine);
                            } else {
                                targetCell.lines.insertElementAt(rightLine, 0);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
            pendingSplit = false;
        }
    }


    /**
     * Shortens lines wider than the inner width. With bit 32 numeric text is rounded first, and
     * anything still too wide becomes a run of '#' characters.
     */
    private void fitText(boolean skipRender) {
        double availableWidth = effectiveWidth() - (leftPadding + rightPadding);
        if (!skipRender) {
            int lineCount = lines != null ? lines.size() : 0;
            for (int i = 0; i < lineCount; i++) {
                LineBox line = (LineBox) lines.elementAt(i);
                String shortened = "";
                if ((styleFlags & 32) > 0) {
                    shortened = truncateLine(line, availableWidth);
                    line.text = shortened;
                    line.width = line.style.stringWidth(shortened, true);
                }
                if (line.width >= availableWidth) {
                    int capacity = 0;
                    int maxReplacementLength = 0;
                    for (int j = 0; j < line.text.length(); j++) {
                        char c = line.text.charAt(j);
                        capacity = (int) (capacity + line.style.charWidth(c));
                        if (capacity > availableWidth) {
                            break;
                        }
                        maxReplacementLength++;
                    }
                    // Text with surrounding whitespace is limited to its trimmed length. The count
                    // is also limited by how many '#' fit: example, a width of 50 with '#' 6 wide
                    // gives 8.33, rounded to 8.
                    if (line.text.length() > line.text.trim().length()) {
                        maxReplacementLength = line.text.trim().length();
                    }
                    int maxPlaceholders = MetricMath.roundHalfUp(availableWidth / line.style.stringWidth("#", false));
                    if (maxReplacementLength > maxPlaceholders) {
                        maxReplacementLength = maxPlaceholders;
                    }
                    shortened = "";
                    for (int j = 0; j < maxReplacementLength; j++) {
                        shortened = shortened + "#";
                    }
                }
                if (shortened.length() > 0) {
                    line.text = shortened;
                    line.width = line.style.stringWidth(shortened, true);
                    // A single line is realigned from the left inset through computeTabOffset.
                    // With several lines, each is moved right by leftPadding instead.
                    if (lineCount <= 1) {
                        line.position.x = parentPosition.x + leftPadding;
                        adjustedOffset = line.paragraph.computeTabOffset(availableWidth, line.width, 0.0d);
                        line.position.x += adjustedOffset;
                    } else {
                        line.position.x = line.position.x + leftPadding;
                    }
                }
            }
        }
    }


    /**
     * Rounds numeric text so that it fits maxWidth, using the count of characters that fit.
     * Non-numeric text, or text that rounds to 0, is returned unchanged. Example: "12345.6" with 3
     * fitting characters rounds to 12346 and returns "12346".
     */
    private static String truncateLine(LineBox line, double maxWidth) {
        double numericValue = 0.0d;
        int digits = 0;
        int dotIndex = line.text.indexOf('.');
        if (line.width >= maxWidth) {
            int length = line.text.length();
            if (length == 0) {
                return line.text;
            }
            int capacity = 0;
            for (int i = 0; i < length; i++) {
                char c = line.text.charAt(i);
                capacity = (int) (capacity + line.style.charWidth(c));
                if (capacity > maxWidth) {
                    break;
                }
                digits++;
            }
            try {
                if (dotIndex >= 0 && digits >= dotIndex) {
                    double scaled = Double.valueOf(line.text).doubleValue();
                    numericValue = MetricMath.roundToDigits(scaled, digits - dotIndex);
                } else {
                    numericValue = Math.round(Double.valueOf(line.text).doubleValue());
                }
            } catch (NumberFormatException ignored) {
                DebugLog.logString(2, "%s Not a number, skip\n", line.text);
                numericValue = 0.0d;
            }
        } else {
            digits = 0;
        }
        if (numericValue == 0.0d) {
            return line.text;
        }
        int numericPart = (int) numericValue;
        // Without a dot, or when the fit ends before the integer part does, only the integer part
        // is returned. When the fit ends exactly at the dot, the text is cut at the dot.
        if (dotIndex < 0 || digits <= dotIndex - 1) {
            return String.valueOf(numericPart);
        }
        String result = Double.toString(numericValue);
        if (digits == dotIndex) {
            result = result.substring(0, dotIndex);
        }
        if (result.length() > digits + 1) {
            result = result.substring(0, digits + 1);
        }
        return result;
    }


    /**
     * Returns the line origin for the direction: direction 0 starts at the inner left edge, 1 at
     * the inner right edge less the given width, and 2 at the bottom using heightHint. Any other
     * value gives (0, 0).
     */
    final PrecisePoint originFor(boolean useRotation, double width) {
        PrecisePoint origin = new PrecisePoint(0, 0);
        int direction = 0;
        if (useRotation) {
            direction = directionOf(rotation);
        }
        switch (direction) {
            case 0:
                origin.x = parentRow.x + leftPadding;
                origin.y = parentRow.y + (topPadding - width);
                break;
            case 1:
                origin.x = (parentRow.x + this.width) - (rightPadding + width);
                origin.y = parentRow.y + (topPadding - width);
                break;
            case 2:
                origin.x = parentRow.x + (leftPadding + width);
                origin.y = parentRow.y + (heightHint - bottomPadding);
                break;
            default:
                break;
        }
        return origin;
    }


    /**
     * The field value 255 is rewritten to -90 and treated as direction 1. Angles above 90 fold to
     * their negated excess (120 gives -30). Values from -90 to just below 0 give 1, values above 0
     * up to 90 give 2, and others give 0.
     */
    public final int directionOf(double angle) {
        if (rotation == 255.0d) {
            rotation = -90.0d;
            return 1;
        }
        double effectiveAngle = angle > 90.0d ? -(angle - 90.0d) : angle;
        if (effectiveAngle < 0.0d && effectiveAngle >= -90.0d) {
            return 1;
        }
        return effectiveAngle > 0.0d && effectiveAngle <= 90.0d ? 2 : 0;
    }


    public final void measureContent() {
        // Computed once per locked, auto-sized cell, as the rightmost line end minus the
        // container's left x; a non-zero value is kept.
        if (sizeLocked && autoSize && measuredWidth == 0.0d) {
            double maxRight = 0.0d;
            for (int i = 0; i < lines.size(); i++) {
                LineBox line = (LineBox) lines.elementAt(i);
                maxRight = Math.max(maxRight, line.position.x + line.getWidth());
            }
            measuredWidth = maxRight - containerPosition.x;
        }
    }


    public final double getMeasuredWidth() {
        return measuredWidth;
    }


    public final double effectiveWidth() {
        return sizeLocked && measuredWidth != 0.0d ? measuredWidth : width;
    }


    /**
     * Fills only unset (-1) sides from the row's border set. Side 0 takes row side 0 at position 1
     * or row side 4 after it, and side 1 takes row side 1 when the row has no cells or row side 5
     * when it has more than one. A row with exactly one cell leaves side 1 unset.
     */
    private void fillBorders(TableRow row, short position) {
        for (int i = 0; i < 4; i++) {
            if (borderSet.typeAt(i) == -1) {
                switch (i) {
                    case 0:
                        if (row.borders.typeAt(0) != -1) {
                            if (position == 1) {
                                borderSet.copyFrom(i, row.borders, i);
                            } else if (row.borders.typeAt(4) != -1 && position > 1) {
                                borderSet.copyFrom(i, row.borders, 4);
                            }
                        }
                        break;
                    case 1:
                        if (row.borders.typeAt(1) != -1 && row.cells.size() <= 0) {
                            borderSet.copyFrom(i, row.borders, i);
                        } else if (row.borders.typeAt(5) != -1 && row.cells.size() > 1) {
                            borderSet.copyFrom(i, row.borders, 5);
                        }
                        break;
                    case 2:
                        if (row.borders.typeAt(4) != -1) {
                            borderSet.copyFrom(i, row.borders, 4);
                        }
                        break;
                    case 3:
                        if (row.borders.typeAt(5) != -1) {
                            borderSet.copyFrom(i, row.borders, 5);
                        }
                        break;
                    default:
                        break;
                }
                if (borderSet.isNone(i)) {
                    borderSet.clearAt(i);
                }
            }
        }
    }


    /**
     * Rotated cells use the first line's paragraph alignment instead of the cell alignment.
     * Direction 1 swaps 0 and 2, because that rotation reverses which end is which.
     */
    private int resolveAlign(int direction) {
        int result = alignment;
        LineBox firstLine = null;
        if (lines != null && lines.size() > 0) {
            firstLine = (LineBox) lines.firstElement();
        }
        if (direction > 0 && firstLine != null) {
            result = firstLine.paragraph.alignMode;
            switch (direction) {
                case 1:
                    if (result == 0) {
                        result = 2;
                    } else if (result == 2) {
                        result = 0;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }


    /**
     * Example: a cell top at y 100, a first baseline at 118 and an ascent of 12 leave 6 of space
     * above the text.
     */
    public final double leadingSpace() {
        double space = 0.0d;
        if (lines != null && lines.size() != 0) {
            LineBox firstLine = (LineBox) lines.elementAt(0);
            if (firstLine != null) {
                space = (firstLine.position.y - parentPosition.y) - firstLine.ascent;
            }
        }
        return space;
    }


    /**
     * Space between the bottom of the last line holding text (baseline plus descent) and the
     * cell's usable bottom. When no line holds text, the first line is used.
     */
    public final double trailingSpace() {
        boolean foundContent = false;
        double remaining = 0.0d;
        double usableBottom = (containerPosition.y + extent) - bottomPadding;
        int lineCount = lines != null ? lines.size() : 0;
        if (lineCount != 0) {
            LineBox lastLine = (LineBox) lines.elementAt(lineCount - 1);
            int index = lineCount - 1;
            // walk back to the last line that holds text
            while (!foundContent) {
                if (lastLine.text != null && lastLine.text.length() != 0) {
                    foundContent = true;
                } else if (--index >= 0) {
                    lastLine = (LineBox) lines.elementAt(index);
                } else {
                    foundContent = true;
                }
            }
            if (lastLine != null) {
                remaining = usableBottom - (lastLine.position.y + lastLine.descent);
            }
        }
        return remaining;
    }


    /**
     * Builds the cell's PathRecord once. The font id comes from the line style, else the owning
     * box's id, else -1, and for column cells the record is shared through the column state.
     */
    public final void attachCursor(LineBox line, FlowLayout layout, int lineIdx) {
        int fontId;
        if (line != null) {
            FlowItem pathNode = line.pathNode(layout);
            if (layoutState == null) {
                if (line.style != null) {
                    fontId = line.style.fontId;
                } else {
                    fontId = line.owner != null ? ((Box) line.owner).boxId : -1;
                }
                short phase = layout.layoutPhase;
                layout.anchorsByName.size();
                Paragraph paragraph = layout.activeEquation;
                layoutState = new PathRecord(fontId, phase, paragraph, pathNode);
                layoutState.payload = line;
                layoutState.index = lineIdx;
                if (columnIndex != -1) {
                    parentRow.columns[columnIndex].layout = layoutState;
                }
            }
        }
    }


    public final PathRecord getLayoutState() {
        // Cells of type above 0 read the span's shared record from the column state rather than
        // their own.
        return cellType > 0 ? parentRow.columns[columnIndex].layout : layoutState;
    }


    /**
     * Keeps lines up to the first one whose y exceeds the height (-1 means explicitHeight); that
     * line and all after it are dropped. Anchored items and markers at or beyond that line's
     * baseIndent get placement state 4 and are added to the layout's lists and this cell's shape
     * lists.
     */
    public final void clipLines(FlowLayout layout, double height) {
        double visibleHeight = height;
        if (visibleHeight == -1.0d) {
            visibleHeight = explicitHeight;
        }
        Vector visibleLines = new Vector();
        LineBox firstOverflowingLine = null;
        int i = 0;
        while (true) {
            if (i >= lines.size()) {
                break;
            }
            LineBox line = (LineBox) lines.elementAt(i);
            if (line.position.y > visibleHeight) {
                firstOverflowingLine = line;
                break;
            }
            visibleLines.add(line);
            i++;
        }
        lines = visibleLines;
        if (firstOverflowingLine != null) {
            int j = 0;
            while (j < layout.anchoredItems.size()) {
                ShapeLayoutItem item = (ShapeLayoutItem) layout.anchoredItems.elementAt(j);
                Box box = item.shape;
                if (box.x >= firstOverflowingLine.baseIndent) {
                    box.placementState = 4;
                    box.addTo(layout.boxes);
                    box.addTo(layout.anchoredItems);
                    box.addTo(rightShapes);
                }
                j++;
            }
            for (int k = 0; k < layout.markers.size(); k++) {
                ShapeLayoutItem item = (ShapeLayoutItem) layout.markers.elementAt(k);
                Box box = item.shape;
                if (box.x >= firstOverflowingLine.baseIndent) {
                    box.placementState = 4;
                    box.addTo(layout.boxes);
                    box.addTo(layout.markers);
                    box.addTo(leftShapes);
                }
            }
        }
    }


    public final void restoreAlign() {
        if (layoutState != null) {
            // Both the cell's record and the column's shared record are reset, so a span sees the
            // same index.
            layoutState.index = savedAlign;
            if (columnIndex != -1) {
                parentRow.columns[columnIndex].layout.index = savedAlign;
            }
        }
    }

    /**
     * The cell goes on from line (the part before it stays with the cell it was split from) and
     * takes back the alignment it had before the split.
     */
    public final void splitAt(LineBox line, FlowLayout layout, int align) {
        // A line that is not in the list gives -1, so no lines are removed.
        int index = lines != null ? lines.indexOf(line) : -1;
        for (int i = 0; i < index; i++) {
            lines.removeElementAt(0);
        }
        alignMode = align;
    }
}
