/*
 * Reads an element's start tag: it looks up filter and prLst, converts an optional transition with
 * TransitionDirection, and then passes the attributes to the base class. attachChild keeps tag ids
 * 1758 and 579 of namespace 24 from the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimateEffectHandler extends XmlElement2
{
    public AnimateEffectHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        attrs.getValue("filter");
        attrs.getValue("prLst");
        final String transition = attrs.getValue("transition");
        if (transition != null) {
            TransitionDirection.fromXmlName(transition);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1758: {
                    return;
                }
                case 579: {
                    return;
                }
            }
        }
        // Children from other namespaces, and other tag ids, fall through to here.
        super.attachChild(namespace, tag, child);
    }
}
