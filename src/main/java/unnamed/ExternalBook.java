/*
 * Handles one XML element as its parsing runs. Its start is passed on to XmlElement2 after the
 * relationships id attribute is read. Children with element id 28 are dropped when the context tag
 * is 858, 1976 or 1981; every other child goes to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ExternalBook extends XmlElement2 {


    public ExternalBook(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        // An early return here means super.attachChild never sees the child. With element id 28
        // and any other context tag, or with any other element id, the switch breaks and the child
        // reaches super.attachChild.
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 858:
                        return;
                    case 1976:
                        return;
                    case 1981:
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
