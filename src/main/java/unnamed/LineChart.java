/*
 * Collects the children of a line chart element as parsing hands them over. createChild builds the
 * series and marker children, and attachChild later stores each one in its field by element id;
 * the casts there rely on createChild having built those classes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart (c:lineChart): its grouping, series (c:ser, read as LineSeries) and whether its
 * lines show markers.
 */
public final class LineChart extends XmlElement2 {
    public StyleValueElement grouping;
    /**
     * Stays null until the first series child arrives, then keeps the series in document order.
     */
    public List series;
    public BooleanAttributeElement marker;
    public BooleanAttributeElement varyColors;

    public LineChart(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        // Only namespace 1 children are kept here; a repeated grouping, marker or varyColors
        // replaces the earlier one, and anything else goes to the superclass.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1197:
                    this.grouping = (StyleValueElement) handler;
                    return;
                case 1955:
                    if (this.series == null) {
                        this.series = new ArrayList();
                    }
                    this.series.add((LineSeries) handler);
                    return;
                case 1464:
                    this.marker = (BooleanAttributeElement) handler;
                    return;
                case 2358:
                    this.varyColors = (BooleanAttributeElement) handler;
                    return;
                // Id 1036 is dropped without reaching the superclass.
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }

    /** Builds the children whose class differs from the one the element table names. */
    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1955:
                    return new LineSeries(namespace, context);
                case 1464:
                    return new BooleanAttributeElement(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
