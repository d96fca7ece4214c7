/*
 * Reads dateTime into a new TextNode, guid and name as text, and id through Integer.parseInt on
 * start, storing none, then calls XmlElement2. attachChild drops children with id 1036 and passes
 * the rest to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class UserInfoElement extends XmlElement2
{
    public UserInfoElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("dateTime");
        if (value != null) {
            new TextNode(value);
        }
        attributes.getValue("guid");
        final String value2 = attributes.getValue("id");
        if (value2 != null) {
            // Integer.parseInt throws NumberFormatException for a non-integer id such as "a1" or
            // "2.0", ending startElement before the base call.
            Integer.parseInt(value2);
        }
        attributes.getValue("name");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1036: {
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
