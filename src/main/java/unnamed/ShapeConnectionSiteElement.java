/*
 * Looks up the ang attribute at start. It keeps the child of token 1732 that arrives with first
 * argument 0 as a PointList, which holds the split x and y text. Other children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeConnectionSiteElement extends XmlElement2 {
    public PointList points;

    public ShapeConnectionSiteElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("ang");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1732:
                    this.points = (PointList) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
