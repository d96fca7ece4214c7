/*
 * Gathers WorkbookView handlers reported to this element: attachChild keeps those that arrive with
 * first argument 28 and element id 2402, and hands every other child to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no attributes of its own. Children with id 2402 are kept as WorkbookView handlers, in arrival
 * order.
 */
public final class BookViewsElement extends XmlElement2
{
    /**
     * Null until the first id 2402 child arrives, so an element with no such child leaves it null
     * rather than empty.
     */
    private List rowItems;

    public BookViewsElement(final int n, final ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 2402: {
                    final WorkbookView o = (WorkbookView)elementHandler;
                    if (this.rowItems == null) {
                        this.rowItems = new ArrayList();
                    }
                    this.rowItems.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
