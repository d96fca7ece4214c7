/*
 * Places a page's stored header or footer lines and moves related items by the same vertical
 * offset. updateOffset stores startOffset from the last placed LineBox or the context's currentY,
 * and placeSegments, shiftItems and getMinX subtract pageHeight - collisionLimitB from it to get
 * the shift. mode drives both acceptsPart, which takes even parts, odd parts or only the current
 * overflowing part, and isSuspended, which turns the shift off for modes 0, 1 and 4.
 * resetPlacement clears tab, shape and continued-table state.
 */
package unnamed;

import java.util.Vector;

public final class HeaderFooterPlacer
{
    /**
     * Lane number passed to supportsLane; items that don't support it are not shifted.
     */
    public int partIndex;
    private double startOffset;
    PrecisePoint origin;
    /**
     * Selects the part filter in acceptsPart and whether isSuspended stops shifting; values
     * outside 0 to 5 accept no part and are not suspended.
     */
    int mode;
    /**
     * TableLayout entries, wrapped in ItemAdapter for shifting and passed to updateItems after
     * painting.
     */
    Vector pending;
    /**
     * LineBox entries; the first gives the row read by getMinX, the last drives updateOffset and
     * getLastX.
     */
    Vector placed;

    public HeaderFooterPlacer(int mode)
    {
        this.mode = mode;
        placed = new Vector();
        pending = new Vector();
    }

    public final void placeSegments(FlowLayout layout, int index)
    {
        if(!acceptsPart(index, layout))
            return;
        if(placed != null && (short)placed.size() > 0)
        {
            LineBox box = (LineBox)placed.elementAt(0);
            RunStyle cellstyle = null;
            if(box != null)
                cellstyle = box.style;
            if(cellstyle != null)
                RunStyle.prepare();
        }
        // Builds new LineBox objects, each with a new Paragraph made from the original's, so the
        // field update, shift and paint below are handed these rather than the entries of placed.
        Vector vector = new Vector();
        double d = 0.0D;
        if(placed != null)
        {
            for(int i = 0; i < placed.size(); i++)
            {
                LineBox linebox1 = (LineBox)placed.elementAt(i);
                LineBox linebox2 = new LineBox(linebox1, linebox1.position, linebox1.text, linebox1.upperCase);
                linebox2.paragraph = new Paragraph(linebox1.paragraph);
                vector.addElement(linebox2);
            }

        }
        layout.context.updateFieldsInLine(layout, vector);
        if(!isSuspended())
        {
            double rowShift = 0.0D;
            // Only the first overlay's centre offsets count: Y adds to the vertical shift, and X,
            // if positive, gives a shift along rows.
            if(layout.overlays != null && layout.overlays.size() > 0)
            {
                TableLayout overlay = (TableLayout)layout.overlays.elementAt(0);
                if(overlay.centerOffsetY != 0.0D)
                    d += overlay.centerOffsetY;
                if(overlay.centerOffsetX != 0.0D)
                    rowShift = overlay.centerOffsetX;
            }
            // Example: startOffset 510, pageHeight 800, collisionLimitB 100 and no overlay give d
            // = 510 - 700 = -190, so 190 is passed to shiftLines.
            d += startOffset - (layout.context.pageHeight - layout.context.collisionLimitB);
            SectionLayout.shiftLines(vector, 2, 0, -d);
            if(rowShift > 0.0D)
                SectionLayout.shiftLinesAtY(vector, -rowShift, -1D);
        }
        double d1 = layout.baseline;
        PrecisePoint point3 = layout.currentPoint;
        double d3 = layout.pageLimit;
        double d2 = layout.baseline;
        layout.paintFittedItems(vector, d1, true, false, 0.0D, point3, d3);
        layout.updateItems(pending, false);
        vector.removeAllElements();
    }

    /**
     * Markers, anchored items and pending tables all get the same shift; tables are wrapped in
     * ItemAdapter so they can be handled as FlowItem items.
     */
    final void layoutItems(FlowLayout layout)
    {
        shiftItems(layout, layout.markers);
        shiftItems(layout, layout.anchoredItems);
        Vector vector = new Vector();
        for(int i = 0; i < pending.size(); i++)
        {
            TableLayout table = (TableLayout)pending.elementAt(i);
            vector.add(new ItemAdapter(table));
        }

        shiftItems(layout, vector);
    }

    /**
     * Moves eligible items by the same amount placeSegments shifts lines, through
     * FlowItem.advance; suspended modes move nothing.
     */
    private void shiftItems(FlowLayout layout, Vector vector)
    {
        double d = startOffset - (layout.context.pageHeight - layout.context.collisionLimitB);
        if(isSuspended())
            return;
        if(placed != null && placed.size() > 0)
            placed.elementAt(placed.size() - 1);
        for(int i = 0; i < vector.size(); i++)
        {
            FlowItem node = (FlowItem)vector.elementAt(i);
            // For an ItemAdapter the lane test passes only for continued tables, so other pending
            // tables stay put.
            if(!node.isReversible() || !node.supportsLane(partIndex) || node.isLocked())
                continue;
            // For an ItemAdapter, advance adds its argument to origin.y: with d = -190 a table at
            // 300 moves to 490.
            node.advance(-d, layout);
        }

    }

    /**
     * Without placed lines the offset is the context's currentY. Otherwise the sum reduces to
     * currentY + x - position.y; for example 500 + 40 - 30 = 510.
     */
    final void updateOffset(FlowLayout layout)
    {
        LineBox linebox = null;
        if(placed.size() > 0)
            linebox = (LineBox)placed.elementAt(placed.size() - 1);
        double d = 0.0D;
        if(linebox != null)
            d = linebox.position.y + (layout.context.currentY - linebox.position.y) + (linebox.x - linebox.position.y);
        else
            d = layout.context.currentY;
        // placeSegments, shiftItems and getMinX read the value stored here.
        startOffset = d;
    }

    /**
     * The current part counts as 1 when getCurrentId returns -1 and is only current while
     * hasOverflow is set. Example with current id -1 and overflow: mode 1 rejects part 1 though it
     * is odd and accepts part 3, mode 0 accepts part 2, and mode 4 accepts only part 1.
     */
    public final boolean acceptsPart(int i, FlowLayout flowlayout)
    {
        boolean flag = i % 2 == 0;
        boolean flag1 = i == (flowlayout.context.getCurrentId() != -1 ? flowlayout.context.getCurrentId() : 1) && flowlayout.context.hasOverflow;
        boolean flag2 = false;
        switch(mode)
        {
        case 0:
        case 2:
            flag2 = !flag1 && flag;
            break;

        case 1:
        case 3:
            flag2 = !flag1 && !flag;
            break;

        case 4:
        case 5:
            flag2 = flag1;
            break;
        }
        return flag2;
    }

    /**
     * Returns 0 when nothing is placed. The last box's position.y is used as is when it has no
     * text, grows by the style spacing when its paragraph is suppressed, and otherwise becomes
     * position.y plus ascent and descent.
     */
    public final double getLastX()
    {
        double d = 0.0D;
        LineBox linebox = null;
        if((placed != null ? placed.size() : 0) > 0)
            linebox = (LineBox)placed.lastElement();
        if(linebox != null)
        {
            d = linebox.position.y;
            if(linebox.text != null)
            {
                if(linebox.paragraph.suppressed)
                    d += linebox.style.spaceAbove + linebox.style.spaceBelow;
                else
                    d = linebox.position.y + linebox.ascent + linebox.descent;
            }
        }
        return d;
    }

    public final double getMinX(FlowLayout flowlayout)
    {
        double d = 0.0D;
        double d1 = -1D;
        LineBox linebox = null;
        if((placed != null ? placed.size() : 0) > 0)
            linebox = (LineBox)placed.firstElement();
        if(linebox != null)
        {
            // The base comes from the first box: less the style's spaceOffset for a suppressed
            // paragraph, labelPos.y for a tab-stop paragraph with border edge 0 set, or else less
            // the widest item sharing that row.
            double d2 = linebox.position.y;
            if(linebox.paragraph.suppressed)
                d = d2 - linebox.style.spaceOffset;
            else
                if(linebox.paragraph.usesTabStops && linebox.paragraph.borderSpec.isEdgeSet(0))
                {
                    d = linebox.paragraph.labelPos.y;
                } else
                {
                    // widest item on the first row
                    Vector vector = placed;
                    // Example: first box at y 100 with row items 40 and 60 wide gives d3 = 60 and
                    // d = 40; boxes without text use their page layout's right x instead.
                    double d3 = 0.0D;
                    for(int i = 0; i < vector.size(); i++)
                    {
                        LineBox linebox1 = (LineBox)vector.elementAt(i);
                        if(linebox1.position.y == d2)
                            if(linebox1.text != null)
                                d3 = Math.max(d3, linebox1.width);
                            else
                            if(linebox1.pageLayout != null)
                                d3 = Math.max(d3, linebox1.pageLayout.computeRightX());
                    }

                    d = linebox.position.y - d3;
                }
        }
        if(pending != null)
        {
            // d1 stays -1 until a table with inlineFlag 0 that is not absolutely positioned is
            // found, then tracks the least origin.y.
            for(int j = 0; j < pending.size(); j++)
            {
                TableLayout layout = (TableLayout)pending.elementAt(j);
                boolean flag = layout.inlineFlag == 0 && !layout.absolutePositioned;
                if(flag && !layout.absolutePositioned)
                    if(d1 == -1D)
                        d1 = layout.origin.y;
                    else
                        d1 = Math.min(d1, layout.origin.y);
            }

        }
        if(!isSuspended() && placed != null)
            d -= startOffset - (flowlayout.context.pageHeight - flowlayout.context.collisionLimitB);
        if(d1 != -1D)
            d = Math.min(d, d1);
        if(!isSuspended() && placed == null)
            return 0.0D;
        return d;
    }

    /**
     * True only for modes 0, 1 and 4, the first mode of each pair in acceptsPart; these modes skip
     * every vertical shift.
     */
    public final boolean isSuspended()
    {
        boolean flag = false;
        switch(mode)
        {
        case 0:
        case 1:
        case 4:
            flag = true;
            break;
        }
        return flag;
    }

    public final void resetPlacement(FlowLayout flowlayout)
    {
        int i = 0;
        int j = placed != null ? placed.size() : 0;
        for(int k = 0; k < j; k++)
        {
            LineBox linebox = (LineBox)placed.elementAt(k);
            if(linebox.paragraph != null)
                linebox.paragraph.resetTabs(flowlayout, false);
        }

        markSkipped(flowlayout.anchoredItems);
        markSkipped(flowlayout.markers);
        Vector vector = pending;
        if(vector != null)
        {
            for(; i < vector.size(); i++)
            {
                TableLayout layout = (TableLayout)vector.elementAt(i);
                if(layout.continued)
                    layout.reset();
            }

        }
    }

    /**
     * Sets renderMode 4 on the shape of each ShapeLayoutItem whose shape has an owner; other items
     * are untouched.
     */
    private static void markSkipped(Vector vector)
    {
        for(int i = 0; i < vector.size(); i++)
        {
            FlowItem node = (FlowItem)vector.elementAt(i);
            if(node instanceof ShapeLayoutItem)
            {
                Box box = ((ShapeLayoutItem)node).shape;
                if(box.owner != null)
                    box.renderMode = 4;
            }
        }

    }
}
