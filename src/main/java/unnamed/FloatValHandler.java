/*
 * Checks an element's val attribute as a float, then passes the attributes and all children to the
 * base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FloatValHandler extends XmlElement2
{
    public FloatValHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String val = attrs.getValue("val");
        if (val != null) {
            // A text that Float.parseFloat rejects throws NumberFormatException, so
            // super.startElement is not reached.
            Float.parseFloat(val);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
