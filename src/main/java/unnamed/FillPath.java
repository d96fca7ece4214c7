package unnamed;

import org.xml.sax.Attributes;

/**
 * A relative rectangle (fillRect, fillToRect, srcRect, tileRect): the insets of its l, t, r and b
 * attributes in thousandths of a percent, as written. An absent attribute leaves null.
 */
public final class FillPath extends XmlElement2 {
    public String marginLeft;
    public String marginTop;
    public String marginRight;
    public String marginBottom;

    public FillPath(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.marginLeft = attrs.getValue("l");
        this.marginTop = attrs.getValue("t");
        this.marginRight = attrs.getValue("r");
        this.marginBottom = attrs.getValue("b");
        super.startElement(uri, localName, qName, attrs);
    }
}
