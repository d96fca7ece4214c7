/*
 * Answers each FlowItem query from the wrapped table: vertical extents come from origin.y and
 * totalRowHeight, the right edge from origin.x, maxRowHeight and cellSpacing, and placement tests
 * go to canPlaceAtStart and overlaps. advance is the only method that changes state, moving the
 * table through shiftTo. Queries with no table counterpart return fixed values such as 0, -1,
 * false or null.
 */
package unnamed;

import java.util.Vector;

/**
 * Presents a TableLayout as a FlowItem so pending tables can be shifted and fitted like other
 * items.
 */
public final class ItemAdapter extends FlowItem
{
    TableLayout table;

    public ItemAdapter(TableLayout layout)
    {
        table = layout;
    }

    @Override
    public final Vector getSegments()
    {
        return table.headerRow.getActiveCell().lines;
    }

    @Override
    public final boolean tryHit(FlowLayout flowlayout, PrecisePoint point3, double d)
    {
        return table.canPlaceAtStart(flowlayout, null, point3, d);
    }

    @Override
    public final boolean tryAdvance(PrecisePoint point3, PrecisePoint target, double d, boolean flag, FlowLayout flowlayout)
    {
        return table.overlaps(target, d, flag, flowlayout);
    }

    @Override
    public final double measure(FlowLayout flowlayout)
    {
        TableLayout tablelayout = table;
        double d = flowlayout.context.computeRightBoundary(flowlayout);
        // d1 is the right boundary again for a table with centerHorizontally 2 that is not
        // absolutely positioned, otherwise the table's right edge as in getWeight.
        double d1 = tablelayout.centerHorizontally == 2 && !tablelayout.absolutePositioned ? flowlayout.context.computeRightBoundary(flowlayout) : tablelayout.origin.x + tablelayout.maxRowHeight() + tablelayout.cellSpacing;
        // If under 360 units remain between boundary and d1, the boundary wins. Example: boundary
        // 500 and right edge 200 leave 300, giving 500; a right edge of 100 leaves 400, giving
        // 100.
        double d2 = !(d - d1 < 360D) ? d1 : d;
        // Absolutely positioned tables with inlineFlag 0 report -1.
        return tablelayout.absolutePositioned && tablelayout.inlineFlag == 0 ? -1D : d2;
    }

    @Override
    public final double getLength()
    {
        TableLayout tablelayout = table;
        return tablelayout.origin.y + tablelayout.totalRowHeight();
    }

    @Override
    public final PrecisePoint getEndpoint()
    {
        return table.origin;
    }

    @Override
    public final double getWidth()
    {
        return table.origin.x - table.cellSpacing;
    }

    @Override
    public final double getWeight()
    {
        return table.origin.x + table.maxRowHeight() + table.cellSpacing;
    }

    @Override
    public final double getEndDistance()
    {
        return table.origin.y + table.totalRowHeight();
    }

    @Override
    public final double getStartDistance()
    {
        return table.origin.y;
    }

    @Override
    public final TableLayout getRoute()
    {
        return table;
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
    public final Vector getNeighbors()
    {
        return null;
    }

    @Override
    public final int getCount()
    {
        return table.tableId;
    }

    @Override
    public final int getLevel()
    {
        return 0;
    }

    @Override
    public final boolean isSealed()
    {
        return true;
    }

    @Override
    public final boolean isReady()
    {
        return false;
    }

    @Override
    public final double getSpeed()
    {
        return table.maxRowHeight();
    }

    @Override
    public final double getOffset()
    {
        return table.totalRowHeight();
    }

    @Override
    public final double getCost()
    {
        return 0.0D;
    }

    @Override
    public final double getHeight()
    {
        return -1D;
    }

    @Override
    public final double getDepth()
    {
        return -1D;
    }

    @Override
    public final int getIndex()
    {
        return 0;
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
        return null;
    }

    @Override
    public final boolean hasChildren()
    {
        return false;
    }

    @Override
    public final PrecisePoint project(PrecisePoint point3, FlowLayout flowlayout)
    {
        return table.origin;
    }

    @Override
    public final int getPriority()
    {
        return table.priority;
    }

    @Override
    public final double getAngle()
    {
        return 0.0D;
    }

    @Override
    public final boolean supportsLane(int i)
    {
        // The lane number is ignored: any lane is supported exactly when the table is continued.
        return table.continued;
    }

    @Override
    public final boolean isBlocked()
    {
        // Blocked only for an inline table (inlineFlag not 0) with pageIndex 2 and a non-zero
        // verticalPosition.
        boolean flag = table.pageIndex == 2 && table.verticalPosition != 0;
        return table.inlineFlag != 0 && flag;
    }

    @Override
    public final void advance(double d, FlowLayout flowlayout)
    {
        // Only origin.y changes; HeaderFooterPlacer passes the negated page offset here.
        PrecisePoint point3 = new PrecisePoint(table.origin.x, table.origin.y + d);
        table.shiftTo(point3);
    }

    @Override
    public final boolean isReversible()
    {
        boolean flag = isBlocked();
        // Non-inline tables that aren't absolutely positioned are reversible, and so are blocked
        // inline ones; HeaderFooterPlacer shifts only reversible items.
        return table.inlineFlag == 0 && !table.absolutePositioned || flag;
    }
}
