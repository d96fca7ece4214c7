package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads an optional dir attribute and converts it with Orientation.parseOrientation, not
 * InOutDirection. Children go to the base class.
 */
public final class OrientedTransitionHandler extends XmlElement2
{
    public OrientedTransitionHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String dir = attrs.getValue("dir");
        if (dir != null) {
            Orientation.parseOrientation(dir);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        super.attachChild(namespace, tag, child);
    }
}
