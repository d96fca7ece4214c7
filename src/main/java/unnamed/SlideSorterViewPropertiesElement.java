/*
 * Converts the optional showFormatting flag with NodeFactory.toBooleanObject before the base class
 * processes the attributes. attachChild returns early for tag ids 593 and 1036 of namespace 24, so
 * only the other children reach the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideSorterViewPropertiesElement extends XmlElement2
{
    public SlideSorterViewPropertiesElement(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String showFormatting = attrs.getValue("showFormatting");
        // The flag is converted only when present, so an absent one never reaches toBooleanObject.
        if (showFormatting != null) {
            NodeFactory.toBooleanObject(showFormatting);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 593: {
                    return;
                }
                case 1036: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
