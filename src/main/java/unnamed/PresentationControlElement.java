/*
 * Reads the attributes of one control entry when its element starts. These are a namespaced
 * relationship id, imgH and imgW passed to parseInteger, name, showAsIcon passed to
 * NodeFactory.toBooleanObject, and spid. It then calls the base start, and under i 24 it absorbs
 * children with element id 1036 or 1694.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PresentationControlElement extends XmlElement2 {
    public PresentationControlElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Looks up id in the relationships namespace, so an unqualified id attribute does not
        // match.
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        String value = attributes.getValue("imgH");
        if (value != null) {
            // Runs only for attributes that are present, and all of this runs before
            // super.startElement.
            parseInteger(value);
        }
        value = attributes.getValue("imgW");
        if (value != null) {
            parseInteger(value);
        }
        attributes.getValue("name");
        value = attributes.getValue("showAsIcon");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        attributes.getValue("spid");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 1036) {
                return;
            }
            // Returning for either id skips super.attachChild.
            if (elementId == 1694) {
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
