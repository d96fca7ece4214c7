/*
 * Collects the children of one parsed element: at nesting level 1 it sorts finished child handlers
 * by element id into two lazily created lists and one single-value slot, and it builds
 * ScatterSeries handlers for id 1955 itself. Every other level or id falls through to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScatterChart extends XmlElement2 {
    /**
     * Holds id-453 children in arrival order; stays null until the first one arrives, so readers
     * must check for null.
     */
    private List primaryChildren;
    public List secondaryChildren;
    /**
     * Set from the id-1926 child; a later one replaces an earlier one.
     */
    public ValAttributeParser singleChild;

    public ScatterChart(int level, ParseContext parseCtx) {
        super(level, parseCtx);
    }

    @Override
    public final void attachChild(int level, ParseContext parseCtx, ElementHandler child) {
        if (level == 1) {
            // Dispatch on the element id of the finished child; ids 813, 1036 and 2358 are ignored
            switch (parseCtx.getElementId()) {
                case 453:
                    LongValueElement lv = (LongValueElement) child;
                    if (primaryChildren == null) primaryChildren = new ArrayList<Object>();
                    primaryChildren.add(lv);
                    return;
                case 813:
                case 1036:
                case 2358:
                    return;
                case 1926:
                    singleChild = (ValAttributeParser) child;
                    return;
                case 1955:
                    ScatterSeries secondarySDTChild = (ScatterSeries) child;
                    if (secondaryChildren == null) secondaryChildren = new ArrayList<Object>();
                    secondaryChildren.add(secondarySDTChild);
                    return;
            }
        }
        // Reached for levels other than 1 and for ids not handled above.
        super.attachChild(level, parseCtx, child);
    }

    @Override
    public final ElementHandler createChild(int level, ParseContext parseCtx) {
        if (level == 1) {
            switch (parseCtx.getElementId()) {
                // Must stay in step with attachChild, which casts id-1955 children to
                // ScatterSeries.
                case 1955:
                    return new ScatterSeries(level, parseCtx);
            }
        }

        return super.createChild(level, parseCtx);
    }
}
