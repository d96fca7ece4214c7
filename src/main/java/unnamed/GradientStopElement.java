/*
 * Parses position when present, then delegates the start tag. Under tag 28, a context-701 child is
 * dropped, and all other children reach the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GradientStopElement extends XmlElement2 {


    public GradientStopElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("position");
        if (_v != null) {
            // Double.parseDouble throws NumberFormatException on a malformed value, which leaves
            // startElement before super.startElement runs.
            Double.parseDouble(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 701:
                        // The early return skips both super.attachChild and any cast, so a
                        // context-701 child of any type is discarded.
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
