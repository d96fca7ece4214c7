/*
 * Reads the attributes of one author entry when its element starts, parsing clrIdx, id and lastIdx
 * as longs. It then passes the start event to XmlElement2. A child with element id 1036 under i 24
 * is absorbed.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommentAuthor extends XmlElement2 {
    public CommentAuthor(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("clrIdx");
        if (value != null) {
            // A present but non-numeric clrIdx, id or lastIdx makes Long.parseLong throw
            // NumberFormatException, so super.startElement is not reached.
            Long.parseLong(value);
        }
        String value2 = attributes.getValue("id");
        if (value2 != null) {
            Long.parseLong(value2);
        }
        attributes.getValue("initials");
        value2 = attributes.getValue("lastIdx");
        if (value2 != null) {
            Long.parseLong(value2);
        }
        attributes.getValue("name");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 1036) {
                // Returning here skips super.attachChild, so this child is not handed on.
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
