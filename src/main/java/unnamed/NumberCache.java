/*
 * Gathers the children of a chart number cache. Under namespace 1, element 1140 supplies the
 * format code string and 1772 the point count element. Each 1771 adds a ChartPointElement to a
 * list, and 1036 is dropped. Anything else, or any other namespace, goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbers of a chart series (c:numCache, c:numLit): their format code, count and points (c:pt).
 */
public final class NumberCache extends XmlElement2 {
    public String formatCode;
    public LongValueElement pointCount;
    public List points;

    public NumberCache(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1140:
                    this.formatCode = ((XmlElement2) handler).getString();
                    return;
                case 1772:
                    this.pointCount = (LongValueElement) handler;
                    return;
                case 1771:
                    // points stays null until the first point arrives, so readers must treat null
                    // as no points.
                    if (this.points == null) {
                        this.points = new ArrayList();
                    }
                    this.points.add((ChartPointElement) handler);
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
