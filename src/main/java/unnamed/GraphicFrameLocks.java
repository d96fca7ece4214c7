/*
 * Reads ten boolean lock attributes from the start tag, converting each through
 * NodeFactory.toBooleanObject only when it is present, and then hands the tag to XmlElement2. In
 * attachChild it drops token 1036 when the first argument is 0 and passes every other child to the
 * base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GraphicFrameLocks extends XmlElement2 {
    public GraphicFrameLocks(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Attributes.getValue returns null for an absent attribute, so each null check skips the
        // conversion for any lock the tag does not carry. With no lock attributes at all, the
        // method falls straight through to super.startElement.
        String value = attributes.getValue("noAdjustHandles");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        String value2 = attributes.getValue("noChangeArrowheads");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        String value3 = attributes.getValue("noChangeAspect");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        String value4 = attributes.getValue("noChangeShapeType");
        if (value4 != null) {
            NodeFactory.toBooleanObject(value4);
        }
        String value5 = attributes.getValue("noEditPoints");
        if (value5 != null) {
            NodeFactory.toBooleanObject(value5);
        }
        String value6 = attributes.getValue("noGrp");
        if (value6 != null) {
            NodeFactory.toBooleanObject(value6);
        }
        String value7 = attributes.getValue("noMove");
        if (value7 != null) {
            NodeFactory.toBooleanObject(value7);
        }
        String value8 = attributes.getValue("noResize");
        if (value8 != null) {
            NodeFactory.toBooleanObject(value8);
        }
        String value9 = attributes.getValue("noRot");
        if (value9 != null) {
            NodeFactory.toBooleanObject(value9);
        }
        String value10 = attributes.getValue("noSelect");
        if (value10 != null) {
            NodeFactory.toBooleanObject(value10);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                // Token 1036 is also swallowed by Cell3dElement and PictureLocks; returning here
                // keeps such a child from reaching XmlElement2.
                case 1036:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
