/*
 * Looks up the relationships-namespace id attribute at element start. When parentQName is 0x01, it
 * drops the child with tag id 0x01C1; everything else is left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ChildRelHandler extends XmlElement2 {
    public ChildRelHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Attributes.getValue returns null when the attribute is absent, and the result is not
        // assigned here, so this handler does not keep the relationship id.
        atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            // Unlike the sibling handlers that switch on 24, this one matches parentQName 0x01;
            // other values go straight to the super call.
            case 0x01:
                int id = pcx.getTagId();
                switch (id) {

                    case 0x01C1:
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
