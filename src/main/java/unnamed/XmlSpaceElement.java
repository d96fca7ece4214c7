/*
 * Handles an element that reads its xml:space attribute at start. The one child it treats
 * specially, tag 35 with id 2352, has getString called on it when it is attached. All other
 * children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class XmlSpaceElement extends XmlElement2 {


    public XmlSpaceElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // xml:space is read but not kept
        attributes.getValue("http://www.w3.org/XML/1998/namespace", "space");

        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    case 2352:
                        ((XmlElement2) result).getString();
                        return;
                }
                break;
        }

        // Children other than id 2352 under tag 35 are handled by XmlElement2.
        super.attachChild(tagId, childCtx, result);
    }


}
