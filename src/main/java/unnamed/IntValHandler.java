/*
 * Checks an element's val attribute as an int, then gives the attributes and every child to the
 * base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IntValHandler extends XmlElement2
{
    public IntValHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String val = attrs.getValue("val");
        if (val != null) {
            // Integer.parseInt throws NumberFormatException on text that is not decimal or is out
            // of range, such as 3000000000, and this happens before super.startElement runs.
            Integer.parseInt(val);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
