/*
 * Handles one element whose name attribute is looked up in startElement, and whose children in
 * namespace 35 with any of eleven listed ids are absorbed without reaching the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamedElementHandler extends XmlElement2 {
    public NamedElementHandler(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Ids 398, 647, 993 to 996, 1053, 1564, 1664, 1705 and 2009 return here; any other id,
            // or any other namespace, goes to super.attachChild.
            case 398:
                return;
            case 647:
                return;
            case 993:
                return;
            case 994:
                return;
            case 995:
                return;
            case 996:
                return;
            case 1053:
                return;
            case 1564:
                return;
            case 1664:
                return;
            case 1705:
                return;
            case 2009:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
