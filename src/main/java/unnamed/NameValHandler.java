/*
 * Looks up an element's name and val attributes, then passes the attributes and all children to
 * the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NameValHandler extends XmlElement2
{
    public NameValHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        attrs.getValue("name");
        attrs.getValue("val");
        // Neither lookup changes attrs, so the base class sees the same attributes.
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
