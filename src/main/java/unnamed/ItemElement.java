/*
 * Collects a level's ChartPointElement children in document order. Element 1036 of namespace 1 is
 * dropped, and other children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of a multi-level string cache (c:lvl): its points (c:pt).
 */
public final class ItemElement extends XmlElement2 {
    /**
     * Null until the first point arrives, so a level with no points leaves it null.
     */
    public List points;

    public ItemElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1771:
                    if (this.points == null) {
                        this.points = new ArrayList();
                    }
                    // A handler for id 1771 must be a ChartPointElement, or this cast throws.
                    this.points.add((ChartPointElement) handler);
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
