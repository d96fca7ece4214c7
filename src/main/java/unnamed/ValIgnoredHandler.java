/*
 * Looks up an element's val attribute, then forwards the attributes and every child to the base
 * class with no conversion.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValIgnoredHandler extends XmlElement2
{
    public ValIgnoredHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        attrs.getValue("val");
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        // attachChild adds no tag-id filter, unlike the handlers that return early for tag id
        // 1036.
        super.attachChild(namespace, tag, child);
    }
}
