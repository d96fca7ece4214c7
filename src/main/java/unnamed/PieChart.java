/*
 * Gathers a pie chart's parts as their handlers attach: series collect in a list in arrival order,
 * varyColors is kept, and id 1036 is dropped. createChild makes id 1955 yield a PieSeries so the
 * attach cast holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart (c:pieChart): its series (c:ser, read as PieSeries).
 */
public final class PieChart extends XmlElement2 {
    public List series;
    public BooleanAttributeElement varyColors;

    public PieChart(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1955:
                    // A chart with no series leaves the list null, not empty.
                    if (this.series == null) {
                        this.series = new ArrayList();
                    }
                    this.series.add((PieSeries) handler);
                    return;
                case 2358:
                    // A second 2358 child replaces the first.
                    this.varyColors = (BooleanAttributeElement) handler;
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }

    /** Builds the children whose class differs from the one the element table names. */
    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        // Outside namespace 1, or for any other id, the base class picks the handler.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1955:
                    return new PieSeries(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
