/*
 * Answers FlowItem queries from one TableCell, keeping the table for getRoute, isActive and the
 * header-row check. getWidth and getWeight give the cell's left and right edges, but for
 * directionOf values 1 and 2 they give the vertical start and end instead; getHeight and getDepth
 * repeat them. Placement tests return false and measure and getLength return -1, so processSegment
 * is the only method that changes state.
 */
package unnamed;

import java.util.Vector;

/**
 * Presents one cell of a table as a FlowItem.
 */
public final class SpanAdapter extends FlowItem
{
    TableLayout table;
    TableCell cell;

    public SpanAdapter(TableLayout layout, TableCell tablecell)
    {
        table = layout;
        cell = tablecell;
    }

    @Override
    public final Vector getSegments()
    {
        return cell.lines;
    }

    @Override
    public final boolean isDone()
    {
        return false;
    }

    @Override
    public final boolean isEmpty()
    {
        return false;
    }

    @Override
    public final double getWeight()
    {
        int i = cell.directionOf(cell.rotation);
        // Content right edge: parent x plus effective width less both paddings; a header row in a
        // table adds a tenth of the right padding.
        double d = cell.parentPosition.x + (cell.effectiveWidth() - (cell.rightPadding + cell.leftPadding));
        if(table.headerRow.inTable)
            d += cell.rightPadding / 10D;
        // Style bit 0x40 with a positive xOffset gives parent x + xOffset; a zero content width
        // falls back to the full effective width.
        if((cell.styleFlags & 0x40) > 0 && cell.xOffset > 0.0D)
            d = cell.parentPosition.x + cell.xOffset;
        else
        if(d == cell.parentPosition.x)
            d = cell.parentPosition.x + cell.effectiveWidth();
        // Measured width is a floor: parent x 100, effective width 80 and paddings 5 + 5 give 170,
        // so a measured width of 200 wins.
        d = Math.max(d, cell.getMeasuredWidth());
        // Direction 1 swaps in the end distance and direction 2 the start distance, the reverse of
        // getWidth.
        switch(i)
        {
        case 1:
            d = getEndDistance();
            break;

        case 2:
            d = getStartDistance();
            break;
        }
        return d;
    }

    @Override
    public final double getWidth()
    {
        int i = cell.directionOf(cell.rotation);
        double d = cell.parentPosition.x;
        switch(i)
        {
        case 2:
            d = getEndDistance();
            break;

        case 1:
            d = getStartDistance();
            break;
        }
        return d;
    }

    @Override
    public final double getHeight()
    {
        return getWidth();
    }

    @Override
    public final double getDepth()
    {
        return getWeight();
    }

    @Override
    public final double getEndDistance()
    {
        double d = 0.0D;
        double d1 = cell.extent;
        int i = cell.directionOf(cell.rotation);
        // Unrotated cells use extent; rotated ones use heightHint, and slanted ones add extra
        // height d.
        if(cell.rotation != 0.0D)
        {
            d1 = cell.heightHint;
            // a slanted cell needs the height of its tilted content
            if(!MetricMath.isRightAngle(cell.rotation))
            {
                TableCell tablecell = cell;
                double d2 = cell.heightHint - (cell.topPadding + cell.bottomPadding);
                double d4 = Math.sin(Math.toRadians(Math.abs(90D - tablecell.rotation)));
                // Example: heightHint 100, paddings 10 and 10, rotation 60: d2 = 80, d4 = sin 30°
                // = 0.5, d3 = 160, d = 160 - 80 = 80.
                double d3 = d2 * Math.sin(Math.toRadians(90D)) / d4;
                d = d3 - (d1 - (cell.topPadding + cell.bottomPadding));
            }
        }
        // With that example the result is 100 + containerPosition.y - 10 + 80.
        return (d1 + cell.containerPosition.y) - cell.bottomPadding + d;
    }

    @Override
    public final double costAt(short kind, double d)
    {
        double d1 = cell.bottomPadding;
        // Kind 64 adds the passed amount to the bottom padding; other kinds return the padding
        // alone.
        if(kind == 64)
            d1 += d;
        return d1;
    }

    @Override
    public final double getStartDistance()
    {
        return cell.containerPosition.y + cell.topPadding;
    }

    @Override
    public final PrecisePoint getEndpoint()
    {
        return cell.parentPosition;
    }

    @Override
    public final boolean tryHit(FlowLayout flowlayout, PrecisePoint point3, double d)
    {
        return false;
    }

    @Override
    public final boolean tryAdvance(PrecisePoint point3, PrecisePoint target, double d, boolean flag, FlowLayout flowlayout)
    {
        return false;
    }

    @Override
    public final double measure(FlowLayout flowlayout)
    {
        return -1D;
    }

    @Override
    public final double getLength()
    {
        return -1D;
    }

    @Override
    public final TableLayout getRoute()
    {
        return table;
    }

    @Override
    public final Vector getNeighbors()
    {
        return null;
    }

    @Override
    public final int getCount()
    {
        return cell.alignMode;
    }

    @Override
    public final int getLevel()
    {
        return cell.directionOf(cell.rotation);
    }

    @Override
    public final boolean isSealed()
    {
        int i = cell.styleFlags & 2;
        return i == 0;
    }

    @Override
    public final boolean isReady()
    {
        return false;
    }

    @Override
    public final double getSpeed()
    {
        return cell.width;
    }

    @Override
    public final double getOffset()
    {
        return cell.extent;
    }

    @Override
    public final double getCost()
    {
        return 0.0D;
    }

    @Override
    public final int getIndex()
    {
        return cell.span;
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final boolean isActive()
    {
        return table.absolutePositioned;
    }

    @Override
    public final Vector getChildren()
    {
        return cell.rightShapes;
    }

    @Override
    public final boolean hasChildren()
    {
        return false;
    }

    @Override
    public final PrecisePoint project(PrecisePoint point3, FlowLayout flowlayout)
    {
        return cell.originFor(true, flowlayout.indent);
    }

    @Override
    public final int getPriority()
    {
        return cell.alignment;
    }

    @Override
    public final double getAngle()
    {
        return cell.rotation;
    }

    @Override
    public final void processSegment(FlowLayout flowlayout, double d, LineBox linebox)
    {
        // explicitHeight acts as a once-only flag: the first segment seen with the header row
        // active sets it, so later calls do nothing unless d is itself -1.
        if(table.headerRow.isActiveFor(table, flowlayout) && cell.explicitHeight == -1D)
        {
            cell.explicitHeight = d;
            // Only cells with a positive cellType store the value in their column entry's
            // lastOffset.
            if(cell.cellType > 0)
                table.columns[cell.columnIndex].lastOffset = d;
            cell.attachCursor(linebox, flowlayout, -1);
        }
    }
}
