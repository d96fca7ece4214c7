/*
 * Handles one element in the handler tree. startElement converts the optional clrSpc attribute
 * through ColorModel and the optional dir attribute through RotationDirection, then passes all
 * attributes to the base class. attachChild stops four child tag ids of namespace 24 from reaching
 * the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimateColorElement extends XmlElement2
{
    public AnimateColorElement(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String clrSpc = attrs.getValue("clrSpc");
        // Each conversion runs only when its attribute is present. Any exception it throws leaves
        // super.startElement uncalled.
        if (clrSpc != null) {
            ColorModel.fromXmlName(clrSpc);
        }
        final String dir = attrs.getValue("dir");
        if (dir != null) {
            RotationDirection.fromXmlName(dir);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1154: {
                    return;
                }
                case 579: {
                    return;
                }
                case 2268: {
                    return;
                }
                case 577: {
                    return;
                }
            }
        }
        // Children from other namespaces, and unlisted ids, go to the base class.
        super.attachChild(namespace, tag, child);
    }
}
