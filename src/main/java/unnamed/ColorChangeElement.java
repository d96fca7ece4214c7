/*
 * Converts the useA attribute with NodeFactory.toBooleanObject when the start tag arrives.
 * Children that arrive with first argument 0 are routed by token: 677 fills lockA, 684 fills
 * lockB, and any other child goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * lockA and lockB both hold DrawingColorElement and differ only by child token.
 */
public final class ColorChangeElement extends XmlElement2 {
    public DrawingColorElement lockA;
    public DrawingColorElement lockB;

    public ColorChangeElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("useA");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 677:
                    // The cast expects the parser to have built a DrawingColorElement for this
                    // token; a handler of any other class throws ClassCastException here. A second
                    // 677 child overwrites the earlier one.
                    this.lockA = (DrawingColorElement) elementHandler;
                    return;
                case 684:
                    this.lockB = (DrawingColorElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
