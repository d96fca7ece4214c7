/*
 * Converts the optional thruBlk flag with NodeFactory.toBooleanObject, then gives the attributes
 * and all children to the base class without filtering.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ThruBlockHandler extends XmlElement2
{
    public ThruBlockHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String thruBlk = attrs.getValue("thruBlk");
        // The null check keeps an absent attribute from reaching toBooleanObject.
        if (thruBlk != null) {
            NodeFactory.toBooleanObject(thruBlk);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
