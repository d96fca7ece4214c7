/*
 * Gathers the PresentationPointElement handlers for id 1771 in namespace 4 into points, in the
 * order attachChild is called. Other children go to the base handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointListElement extends XmlElement2 {
    public List points;

    public PointListElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 1771:
                    PresentationPointElement e;
                    e = (PresentationPointElement)state;
                    // points stays null until the first point arrives, so callers must treat null
                    // as meaning no points.
                    if (this.points == null) {
                        this.points = new ArrayList();
                    }
                    this.points.add(e);
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
