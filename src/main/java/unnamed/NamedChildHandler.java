/*
 * Reads name and type attributes on start, and collects children for thirty element ids into one
 * list when n is zero. createChild builds dedicated handlers for three of those ids (1424, 2257
 * and 391), which attachChild then appends like any other child. The list therefore holds a mix of
 * handler classes in attach order. Any id not listed, and any call with nonzero n, goes to the
 * base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class NamedChildHandler extends XmlElement2 {
    /**
     * Null until the first accepted child arrives. Duplicates and repeated ids are all kept.
     */
    private List children;

    public NamedChildHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Lazy creation keeps a childless element from allocating a list.
     */
    private void addChild(XmlElement2 c) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(c);
    }

    /**
     * A present type value is passed to TreeKind.fromXmlValue before super.startElement, so an
     * exception from that conversion stops the element before the base class handles it.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        attributes.getValue("name");
        final String value2 = attributes.getValue("type");
        if (value2 != null) {
            TreeKind.fromXmlValue(value2);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Each matching case returns, so no id reaches both the list and the base class.
     */
    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            // Each case casts to XmlElement2 and appends. Id 393 is not listed, so a child with
            // that id goes to the base class even though its neighbours 392 and 394 are kept.
            case 387: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 388: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 389: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 390: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 391: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 392: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 394: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 395: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 497: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 511: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 521: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 675: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 681: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 738: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 970: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 979: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1066: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1068: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1171: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1180: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1258: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1292: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1424: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1637: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1769: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1830: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1835: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 2051: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 2257: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            // 2423 is appended here, but createChild has no case for it. Its handler therefore
            // comes from the base class and must still be an XmlElement2 to pass the cast.
            case 2423: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            // The default also covers every id that createChild does not special-case and that is
            // missing from the thirty above.
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }

    /**
     * Only n zero with id 1424, 2257 or 391 gets a handler built here. The new handler receives
     * the same n and parseContext.
     */
    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        if (n != 0) {
            return super.createChild(n, parseContext);
        }
        switch (parseContext.getElementId()) {
            // For example, id 1424 yields a LuminanceElement, which attachChild later appends
            // through its 1424 case.
            case 1424: {
                return new LuminanceElement(n, parseContext);
            }
            case 2257: {
                return new TintEffectElement(n, parseContext);
            }
            case 391: {
                return new ExcludedTagsZeroC(n, parseContext);
            }
            // The remaining twenty-seven ids that attachChild keeps get their handlers from the
            // base class.
            default: {
                return super.createChild(n, parseContext);
            }
        }
    }
}
