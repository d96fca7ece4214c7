/*
 * Converts an element's optional dir attribute through InOutDirection and its optional orient
 * attribute through Orientation.parseOrientation, then hands all attributes to the base class.
 * Every child goes to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DirectionOrientHandler extends XmlElement2
{
    public DirectionOrientHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String dir = attrs.getValue("dir");
        // An absent attribute skips its conversion, so neither parser is given null.
        if (dir != null) {
            InOutDirection.fromXmlName(dir);
        }
        final String orient = attrs.getValue("orient");
        if (orient != null) {
            Orientation.parseOrientation(orient);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
