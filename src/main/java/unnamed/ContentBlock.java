/*
 * Collects the child handlers of a container element. attachChild sorts each child by namespace
 * code (16 or 35) and ctx.getElementId(). Two ids fill the tableGrid and tableProperties slots,
 * the listed ids go through addChild or addIdElement, and unlisted ids go to super.attachChild.
 * createChild chooses the handler class for four ids and leaves the rest to super.createChild, so
 * the casts in attachChild hold only when the two factories agree on each id's type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes children into two lists, general children and MarkupElement children, plus two single
 * property slots. Both lists stay null until first use. Each keeps document order within itself,
 * but order across the two lists is not recorded.
 */
public final class ContentBlock extends XmlElement2 {
    /**
     * Set by id 2202, whose handler comes from super.createChild. A second 2202 child replaces the
     * first.
     */
    public SkipElementParser tableGrid;
    /**
     * Set by id 2209. createChild builds a TableSkipHandler for that id, which is the type this
     * field's cast expects.
     */
    public TableSkipHandler tableProperties;
    private List idElements;
    public List children;

    public ContentBlock(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    /**
     * Callers reading the public children field must handle null as well as a list.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) children = new ArrayList();
        children.add(child);
    }

    private void addIdElement(MarkupElement child) {
        if (idElements == null) idElements = new ArrayList();
        idElements.add(child);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // Namespace 16 is tested before 35, and each switch is guarded by its own uri test, so the
        // same id number under different codes cannot collide. Both 1598 and 1599 land in
        // children, but only 1598 gets an InnerElement from createChild.
        if (uri == 16) {
            switch (ctx.getElementId()) {
                case 1599: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1598: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // Every addChild case casts to XmlElement2, so the handler for these ids must be of that
        // type. Returning from each case keeps matched children away from super.attachChild.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 2202: {
                    tableGrid = (SkipElementParser) child;
                    return;
                }
                case 861: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 717: {
                    // Ids routed to addIdElement are cast to MarkupElement, so the factory must
                    // produce that type for them. Any other handler throws ClassCastException
                    // here.
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 1939: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1759: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1511: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1515: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 794: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1516: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 2209: {
                    tableProperties = (TableSkipHandler) child;
                    return;
                }
                case 1678: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1513: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 2276: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 532: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 1514: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 795: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 1294: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 533: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 797: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 718: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 800: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 801: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 799: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 802: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 1512: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 798: {
                    addIdElement((MarkupElement) child);
                    return;
                }
                case 1679: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 796: {
                    addIdElement((MarkupElement) child);
                    return;
                }
            }
        }
        // Reached for any other namespace code, or for code 16 or 35 with an id none of the cases
        // list.
        super.attachChild(uri, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext ctx) {
        // Only 1598, 2209, 1939 and 794 get a class chosen here.
        if (uri == 16) {
            switch (ctx.getElementId()) {
                case 1598: {
                    return new InnerElement(uri, ctx);
                }
            }
        }
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 2209: {
                    return new TableSkipHandler(uri, ctx);
                }
                case 1939: {
                    // SmartTagElement builds SingleChildElement for 1939 and RowContainer for 794,
                    // so the handler class depends on the parent as well as the id. Both results
                    // here reach addChild, which casts them to XmlElement2.
                    return new SdtElement(uri, ctx);
                }
                case 794: {
                    return new TableContainer(uri, ctx);
                }
            }
        }
        // Every other id gets its handler from super.createChild, including 2202 and all ids sent
        // to addIdElement.
        return super.createChild(uri, ctx);
    }
}
