/*
 * Converts the element's optional attributes without storing them, then hands the element to the
 * base startElement. When children attach, one namespace-24 tag stops here and every other child
 * reaches the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads frame options: bw and showCaptions as booleans, frame with FrameStyleEnum, and layout as a
 * raw string. Namespace-24 tag 1036 children are kept from the base attachChild.
 */
public final class PhotoAlbumElement extends XmlElement2
{
    public PhotoAlbumElement(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String bw = attrs.getValue("bw");
        if (bw != null) {
            NodeFactory.toBooleanObject(bw);
        }
        final String frame = attrs.getValue("frame");
        if (frame != null) {
            FrameStyleEnum.parseFrameStyle(frame);
        }
        // layout is looked up, but nothing is converted or kept.
        attrs.getValue("layout");
        final String showCaptions = attrs.getValue("showCaptions");
        if (showCaptions != null) {
            NodeFactory.toBooleanObject(showCaptions);
        }
        // Runs last, so it is skipped if any conversion above throws.
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            // Tag ids are matched only in namespace 24, so tag 1036 in another namespace still
            // reaches the base class.
            switch (tag.getTagId()) {
                case 1036: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
