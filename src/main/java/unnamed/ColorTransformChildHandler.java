/*
 * Keeps child handlers for a fixed set of twenty-eight element ids in one private list, in the
 * order they attach, and checks the hue attribute as an int when the element starts. attachChild
 * acts only when n is zero: a listed id is cast to XmlElement2 and appended through addChild. Any
 * other id, and every call with nonzero n, goes to the base class. The list is shared by all
 * listed ids, so handlers of different kinds end up mixed in it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ColorTransformChildHandler extends XmlElement2 {
    /**
     * Stays null until the first accepted child arrives. After that it holds children in attach
     * order, and a handler attached twice is stored twice because ArrayList keeps duplicates.
     */
    private List children;

    public ColorTransformChildHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Creates the list on first use, so an element with no accepted children never allocates one.
     */
    private void addChild(XmlElement2 element) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(element);
    }

    /**
     * Checks hue before handing the attributes to the base class. The lum and sat lookups do not
     * affect control flow.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        String s = attributes.getValue("hue");
        if (s != null) {
            // Integer.parseInt throws NumberFormatException for a value such as 12.5, so a
            // malformed hue stops here before super.startElement runs.
            Integer.parseInt(s);
        }
        attributes.getValue("lum");
        attributes.getValue("sat");
        // Runs last, so the base class sees the element only after hue has passed the integer
        // check.
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * The element id from parseContext decides whether a child is kept here or passed on to the
     * base class.
     */
    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // The n check comes first, so even a listed id reaches the base class when n is nonzero.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 386: {
                // Every listed case does the same append. For example, id 1825 casts the handler
                // to XmlElement2 and adds it, and a handler of another type throws
                // ClassCastException before the list is touched.
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 391: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 393: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 518: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 519: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 520: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 721: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1163: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1179: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1181: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1182: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1183: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1261: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1262: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1263: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1304: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1305: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1424: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1425: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1426: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1825: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1826: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1827: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1913: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1914: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1915: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1963: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 2257: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            // Ids missing from the list fall through to the base class. Id 392, for example, lies
            // between the listed 391 and 393 but is not kept.
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
