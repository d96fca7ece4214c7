/*
 * Handles one custom show element: at start it reads the id attribute as a number and also reads
 * name, keeping neither value, then hands on to the superclass; on attach it drops two child ids
 * under i 24 and passes every other child upward.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CustomShowElement extends XmlElement2 {
    public CustomShowElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // A non-numeric id throws NumberFormatException before super.startElement; name is read
        // unchecked.
        String value = attributes.getValue("id");
        if (value != null) {
            Long.parseLong(value);
        }
        attributes.getValue("name");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // Under i 24, ids 1036 and 2025 are dropped.
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 1036) {
                return;
            }
            if (elementId == 2025) {
                return;
            }
        }
        // Any other i, and any other id under 24, reaches the superclass unchanged.
        super.attachChild(i, parseContext, handler);
    }
}
