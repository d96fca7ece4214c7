/*
 * Parses one element whose start tag may carry an isNarration flag, converted through NodeFactory
 * before XmlElement2 sees the tag.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NarrationElement extends XmlElement2 {

    public NarrationElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String isNarrationAttr = attrs.getValue("isNarration");
        if (isNarrationAttr != null) NodeFactory.toBooleanObject(isNarrationAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        // Children with id 24 and element id 582 are taken here with nothing stored, the same pair
        // FullScreenElement absorbs. Everything else goes to the superclass.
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
