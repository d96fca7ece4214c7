/*
 * Tests an element's val attribute with NodeFactory.isTrueString, then passes the attributes and
 * every child to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValHandler extends XmlElement2
{
    public ValHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String val = attrs.getValue("val");
        // The test runs only on a present value, so isTrueString is never called with null.
        if (val != null) {
            NodeFactory.isTrueString(val);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
