/*
 * Reads six boolean lock attributes from the start tag, converting each through
 * NodeFactory.toBooleanObject only when it is present, and then passes the tag to XmlElement2.
 * attachChild drops token 1036 when the first argument is 0 and forwards all other children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PictureLocks extends XmlElement2 {
    public PictureLocks(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // getValue yields null for a missing attribute, so each block stands on its own: a tag
        // that carries only noMove converts just that one value.
        String value = attributes.getValue("noChangeAspect");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        String value2 = attributes.getValue("noDrilldown");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        String value3 = attributes.getValue("noGrp");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        String value4 = attributes.getValue("noMove");
        if (value4 != null) {
            NodeFactory.toBooleanObject(value4);
        }
        String value5 = attributes.getValue("noResize");
        if (value5 != null) {
            NodeFactory.toBooleanObject(value5);
        }
        String value6 = attributes.getValue("noSelect");
        if (value6 != null) {
            NodeFactory.toBooleanObject(value6);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                // Returning here means a 1036 child is kept neither by this element nor by the
                // base class.
                case 1036:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
