/*
 * Collects polygon vertices and emits them once as a single shape. addVertex appends a code, a
 * flag of 1 and any coordinates. emitPolygon copies these into the shape's geometry, may append a
 * fill code, and sends the shape to the command buffer. It then drops all three vectors, so any
 * later addVertex or emitPolygon call throws NullPointerException.
 */
package unnamed;

import java.util.Vector;

public final class PolygonBuilder {
    
    Vector vertexCodes = new Vector();
    Vector pointValues = new Vector();
    Vector pointFlags = new Vector();
    
    PolygonBuilder() {
    }

    // draw a polygon
    public final void emitPolygon(
            PictureRecord pr,
            FieldMarker   clp,
            boolean stroke, boolean fill,
            CommandBuffer cmd,
            int shapeWidth, int shapeHeight,
            ShapeState ss) {
        OfficeShape sh = new OfficeShape();
        sh.setLeft(0);
        sh.setTop(0);
        sh.setRight(shapeWidth);
        sh.setBottom(shapeHeight);
        sh.shapeType = 0;
        if (stroke)
            sh.lineStyle.hidden = false;
        else
            sh.lineStyle.hidden = true;
        sh.lineStyle.color = clp.index;
        GuideTable adj = sh.geometry;
        adj.width = shapeWidth;
        adj.height = shapeHeight;
        int segmentCount = vertexCodes.size();
        // Two slots beyond the vertex codes leave room for the fill code appended below.
        adj.pairFirst  = new short[segmentCount + 2];
        adj.pairSecond = new short[segmentCount + 2];
        adj.valueRefs = new int[pointValues.size()];
        adj.valueCount = pointValues.size();
        for (int k = 0; k < segmentCount; k++) {
            adj.pairFirst [k] = ((Short) vertexCodes.elementAt(k)).shortValue();
            adj.pairSecond[k] = ((Short) pointFlags.elementAt(k)).shortValue();
        }
        for (int k=0; k<pointValues.size(); k++) {
            adj.valueRefs[k] = ((Integer) pointValues.elementAt(k)).intValue();
        }
        // Fill needs both the fill flag and a pr.columnIndex other than 1; its color comes from
        // pr.rowIndex and its strokeWidth from ss.position.
        if (fill && pr.columnIndex != 0x01) {
            sh.fillStyle.color = pr.rowIndex;
            sh.fillStyle.setFillEnabled(true);
            sh.fillStyle.strokeWidth = ss.position;
            adj.pairFirst[segmentCount] = 4;
            segmentCount++;
            DebugLog.logIntInt(2,
                "drawPoly16 filltype=%d, color=0x%x\n",
                sh.fillStyle.strokeWidth, sh.fillStyle.color);
        } else {
            sh.fillStyle.setFillEnabled(false);
        }
        // A clp.cp of 5 hides the line even when stroke is set.
        if (clp.cp == 0x05) sh.lineStyle.hidden = true;
        cmd.appendDrawingItem(
            new DrawingShape(sh));
        cmd.appendEndDrawingItem();
        // Counts the fill code if one was added: three vertices with fill give 4.
        adj.pairCount = segmentCount;
        vertexCodes = null;
        pointFlags = null;
        pointValues = null;
    }
    
    public final void addVertex(int[] pos,
                                   short  code) {
        vertexCodes.addElement(new Short(code));
        pointFlags.addElement(new Short((short) 0x01));
        if (pos != null) {
            for (int k=0; k<pos.length; k++) {
                pointValues.addElement(new Integer(pos[k]));
            }
        }
    }
}
