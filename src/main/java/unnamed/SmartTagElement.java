/*
 * Collects child handlers into a single list in the order attachChild receives them. The element
 * and uri attributes are read at start but not kept. attachChild adds children with the listed ids
 * under namespace codes 16 and 35, drops id 2037, and hands anything else to XmlElement2.
 * createChild picks the handler class for three ids and leaves the rest to super.createChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SmartTagElement extends XmlElement2 {
    /**
     * Null until the first matching child arrives, so readers must handle null. Handlers of
     * different classes share this list; the only type the code requires of them is XmlElement2.
     */
    public List children;

    public SmartTagElement(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    /**
     * Creates the list on first use. Duplicates are kept, so two children with the same id give
     * two entries.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) children = new ArrayList();
        children.add(child);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        // Both attributes are read but their values are not kept.
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // Same code 16 ids as ContentBlock, and 1598 is again built as an InnerElement.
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
        // Unlike ContentBlock, ids such as 717, 532 and 795 to 802 are not split off into a
        // separate MarkupElement list. Every accepted id lands in children, so their relative
        // order is kept here. Each cast throws ClassCastException if the handler is not an
        // XmlElement2.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 476: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1264: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1294: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1678: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1511: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1679: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1512: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1516: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1513: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1515: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 532: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1514: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 533: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 795: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 796: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 797: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 798: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 799: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 800: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 801: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 802: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 717: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 718: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 880: {
                    addChild((XmlElement2) child);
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
                case 1088: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 861: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 2036: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1790: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 2139: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 2037: {
                    // Consumed without being collected.
                    return;
                }
                case 794: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // Reached for any other namespace code, or for an id none of the cases list.
        super.attachChild(uri, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext ctx) {
        if (uri == 16) {
            switch (ctx.getElementId()) {
                case 1598: {
                    return new InnerElement(uri, ctx);
                }
            }
        }
        // Here 794 and 1939 get RowContainer and SingleChildElement, where ContentBlock builds
        // TableContainer and SdtElement for the same ids. Both must be XmlElement2 for the cast in
        // attachChild.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 794: {
                    return new RowContainer(uri, ctx);
                }
                case 1939: {
                    return new SingleChildElement(uri, ctx);
                }
            }
        }
        // All other accepted ids, 2037 included, get their handler from super.createChild.
        return super.createChild(uri, ctx);
    }
}
