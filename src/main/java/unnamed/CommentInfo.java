/*
 * Handles one comment entry. startElement parses authorId and idx as longs and wraps dt in a
 * TextNode before XmlElement2 runs. createChild and attachChild treat ids 1036, 1732 and 2233
 * specially.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommentInfo extends XmlElement2 {
    public CommentInfo(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("authorId");
        if (value != null) {
            // A non-numeric authorId or idx throws NumberFormatException, so super.startElement is
            // skipped.
            Long.parseLong(value);
        }
        String value2 = attributes.getValue("dt");
        if (value2 != null) {
            new TextNode(value2);
        }
        String value3 = attributes.getValue("idx");
        if (value3 != null) {
            Long.parseLong(value3);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            // These two children are absorbed, because the return skips base handling.
            if (elementId == 1036 || elementId == 1732) {
                return;
            }
            // This child has its discard method called instead of being passed to the base class.
            if (elementId == 2233) {
                ((XmlElement2) handler).discard();
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }

    @Override
    public final ElementHandler createChild(int i, ParseContext parseContext) {
        // Id 1036 gets a ModAttrHandler instead of the default, and attachChild later absorbs it
        // at the check above.
        if (i == 24 && parseContext.getElementId() == 1036) {
            return new ModAttrHandler(i, parseContext);
        }
        return super.createChild(i, parseContext);
    }
}
