/*
 * Parses one element whose start tag may carry a fullScrn flag, converted through NodeFactory
 * before the tag reaches XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FullScreenElement extends XmlElement2 {

    public FullScreenElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String fullScrnAttr = attrs.getValue("fullScrn");
        if (fullScrnAttr != null) NodeFactory.toBooleanObject(fullScrnAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        // Only a child with id 24 and element id 582 is absorbed here, with nothing stored. Every
        // other child, including id 24 with another element id, goes to the superclass.
        if (id != 24) {
            super.attachChild(id, context, child);
            return;
        }

        switch (context.elementId()) {
            case 582:
                {
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }
}
