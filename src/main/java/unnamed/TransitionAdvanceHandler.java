/*
 * Handles a transition element's start tag and its children. startElement converts the optional
 * advClick flag through NodeFactory.toBooleanObject, advTm through parseLong and spd through
 * Speed.fromXmlName, then passes the attributes to the base class. createChild makes a
 * ModAttrHandler for tag id 1036 of namespace 24. attachChild returns early for that id and for
 * twenty-two others, so the base class sees only children outside that set.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TransitionAdvanceHandler extends XmlElement2
{
    public TransitionAdvanceHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        // Each attribute is converted only when present, so a start tag with none of them goes
        // straight to the base class.
        final String advClick = attrs.getValue("advClick");
        if (advClick != null) {
            NodeFactory.toBooleanObject(advClick);
        }
        final String advTm = attrs.getValue("advTm");
        if (advTm != null) {
            parseLong(advTm);
        }
        final String spd = attrs.getValue("spd");
        if (spd != null) {
            Speed.fromXmlName(spd);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        // Every listed id returns in the same way, so the order of the cases does not matter.
        // Adding an id to this list stops that child from reaching the base class.
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 804: {
                    return;
                }
                case 876: {
                    return;
                }
                case 2388: {
                    return;
                }
                case 2396: {
                    return;
                }
                case 2045: {
                    return;
                }
                case 512: {
                    return;
                }
                case 1810: {
                    return;
                }
                case 1811: {
                    return;
                }
                case 893: {
                    return;
                }
                case 1536: {
                    return;
                }
                case 2435: {
                    return;
                }
                case 2077: {
                    return;
                }
                case 1052: {
                    return;
                }
                case 2392: {
                    return;
                }
                case 1730: {
                    return;
                }
                case 1776: {
                    return;
                }
                case 660: {
                    return;
                }
                case 754: {
                    return;
                }
                case 666: {
                    return;
                }
                case 2122: {
                    return;
                }
                case 712: {
                    return;
                }
                case 1036: {
                    return;
                }
                case 1777: {
                    return;
                }
            }
        }
        // Children from namespaces other than 24, and ids not listed, fall through to the base
        // class.
        super.attachChild(namespace, tag, child);
    }
    
    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext tag) {
        // Only tag id 1036 gets a handler built here. The other ids that attachChild matches get
        // whatever the base class's createChild returns.
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1036: {
                    return new ModAttrHandler(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
