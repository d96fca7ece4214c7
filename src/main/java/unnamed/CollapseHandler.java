/*
 * Handles an element that carries a collapse flag and a relationship id. The flag is converted
 * through NodeFactory.toBooleanObject when present, and the id is looked up in the officeDocument
 * relationships namespace. The attributes then go to the base class, and so do all children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CollapseHandler extends XmlElement2
{
    public CollapseHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String collapse = attrs.getValue("collapse");
        if (collapse != null) {
            NodeFactory.toBooleanObject(collapse);
        }
        attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
