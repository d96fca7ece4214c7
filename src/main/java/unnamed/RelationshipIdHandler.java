/*
 * Looks up an element's id attribute in the relationships namespace, then passes the attributes
 * and all children to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipIdHandler extends XmlElement2
{
    public RelationshipIdHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        // This getValue overload matches on namespace URI plus local name, so the prefix used in
        // the document does not matter, while an unprefixed id does not match.
        attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
