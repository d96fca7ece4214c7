/*
 * Checks the varScale attribute at element start. Under i 24 it absorbs children with element id
 * 1633 or 1923 and passes all other children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommonViewPropertiesElement extends XmlElement2 {
    public CommonViewPropertiesElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("varScale");
        if (value != null) {
            // Called only when varScale is present, and before super.startElement runs.
            NodeFactory.toBooleanObject(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            // Returning skips super.attachChild for these two children.
            if (elementId == 1633 || elementId == 1923) {
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
