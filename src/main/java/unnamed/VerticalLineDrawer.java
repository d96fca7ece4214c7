/*
 * Draws a table cell's border lines through borders.draw on the shared FlowLayout.drawTarget,
 * using the four public fields for origin, spacing and length, and leaves the context's savedX and
 * savedY as they were.
 */
package unnamed;

public final class VerticalLineDrawer
{
    public double lineLength;
    public double spacing;
    public double originX;
    public double originY;

    public final void drawVerticalLines(FlowLayout targetLayout, TableCell tablecell)
    {
        if(tablecell == null)
            return;
        double d = targetLayout.context.savedX;
        double d1 = targetLayout.context.savedY;
        TableCellBorders borders = tablecell.borderSet;
        TableCell top = tablecell.topCell;
        // Missing left and top sides borrow the facing side of the left and top neighbours, except
        // for cellType 3 and 2 respectively; a hidden cell borrows no top.
        if(borders.sideWidth(0) <= 0 && tablecell.cellType != 3 && tablecell.leftCell != null)
            borders.copySide(0, tablecell.leftCell.borderSet, 2);
        if(borders.sideWidth(1) <= 0 && tablecell.cellType != 2 && tablecell.topCell != null && tablecell.visible)
            borders.copySide(1, tablecell.topCell.borderSet, 3);
        // An unrotated cell under a slanted direction-1 top neighbour gets top side -1.
        if(top != null && top.directionOf(top.rotation) == 1 && !MetricMath.isRightAngle(top.rotation) && tablecell.rotation == 0.0D)
            borders.setSide(1, -1);
        int i = tablecell.leftSpan;
        int j = tablecell.rightSpan;
        int k = tablecell.groupId;
        // cellType 2 drops both span limits unless keepWithNext is set.
        if(tablecell.cellType == 2 && !tablecell.keepWithNext)
        {
            i = -1;
            j = -1;
        }
        boolean flag;
scan:
        {
            flag = false;
            // The slant applies only to a cell not at a right angle, with lines, columnIndex -1
            // and a parent row without forceOutput, and then only if a side width is 1 to 254 or a
            // neighbour has a border facing it.
            if(MetricMath.isRightAngle(tablecell.rotation) || tablecell.lines == null || tablecell.columnIndex != -1 || tablecell.parentRow == null || tablecell.parentRow.forceOutput)
                break scan;
            for(int l = 0; l < 6; l++)
            {
                int width = tablecell.borderSet.sideWidth(l);
                if(width > 0 && width < 255)
                {
                    flag = true;
                    break;
                }
            }

            flag = flag || tablecell.topCell != null && tablecell.topCell.hasBorder(3) || tablecell.leftCell != null && tablecell.leftCell.hasBorder(2) || tablecell.rightCell != null && tablecell.rightCell.hasBorder(1) || tablecell.bottomCell != null && tablecell.bottomCell.hasBorder(0);
        }
        if(flag)
        {
            // horizontal shift of the line for a slanted cell
            double d5 = tablecell.rotation;
            double d6 = d5 <= 90D ? d5 : Math.abs(90D - d5);
            d6 = Math.toRadians(90D - d6);
            // Shift = tan(90° - angle) × lineLength, negated past 90°: lineLength 20 at 45° gives
            // 20; at 120° the angle used is 30°, giving about -34.64.
            double d3 = Math.tan(d6) * lineLength;
            if(d5 > 90D)
                d3 = -d3;
            borders.draw(originX, originY, spacing, lineLength, i, j, k, FlowLayout.drawTarget, d3);
        } else
        {
            borders.draw(originX, originY, spacing, lineLength, i, j, k, FlowLayout.drawTarget, 0.0D);
        }
        FlowLayout.drawTarget.gsave();
        FlowLayout.drawTarget.comment("Vertical lines");
        new PrecisePoint(0, 0);
        FlowLayout.drawTarget.grestore();
        targetLayout.context.savedX = d;
        targetLayout.context.savedY = d1;
    }
}
