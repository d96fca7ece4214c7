/*
 * Collects children of token 776 that arrive with first argument 0, as NamedSkip handlers, into a
 * private list in arrival order; other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NamedList extends XmlElement2 {
    private List<NamedSkip> namedItems;

    public NamedList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 776:
                    NamedSkip namedSkip = (NamedSkip) elementHandler;
                    // The list is created on first use, so namedItems is null until at least one
                    // 776 child has been attached.
                    if (this.namedItems == null) {
                        this.namedItems = new ArrayList();
                    }
                    this.namedItems.add(namedSkip);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
