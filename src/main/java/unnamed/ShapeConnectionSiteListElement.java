/*
 * Collects the token-805 children, each cast to ShapeConnectionSiteElement, into angles as the
 * parser attaches them. Other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The angles list is null until the first child with token 805 arrives. It keeps document order
 * and keeps duplicates.
 */
public final class ShapeConnectionSiteListElement extends XmlElement2 {
    public List<ShapeConnectionSiteElement> angles;

    public ShapeConnectionSiteListElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // Token 805 is checked only when the first argument is 0; any other value goes straight to
        // the base class.
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 805:
                    // A handler of another type throws ClassCastException here, before the list is
                    // allocated.
                    ShapeConnectionSiteElement angleElement = (ShapeConnectionSiteElement) elementHandler;
                    if (this.angles == null) {
                        this.angles = new ArrayList();
                    }
                    this.angles.add(angleElement);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
