/*
 * Passes showGuides, snapToGrid and snapToObjects to NodeFactory.toBooleanObject when each is
 * present, then calls the base start. Under i 24, children with element id 593 or 1209 are
 * absorbed and all others go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ViewGridSettings extends XmlElement2 {
    public ViewGridSettings(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Each attribute is checked for null on its own, so any mix of present and absent flags is
        // handled.
        String value = attributes.getValue("showGuides");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        value = attributes.getValue("snapToGrid");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        value = attributes.getValue("snapToObjects");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 593 || elementId == 1209) {
                // Returning skips super.attachChild for these two children.
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
