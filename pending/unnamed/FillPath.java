package unnamed;

import org.xml.sax.Attributes;

/**
 * A relative rectangle (fillRect, fillToRect, srcRect, tileRect): the insets of its l, t, r and b
 * attributes in thousandths of a percent. An absent attribute leaves 0.
 */
public final class FillPath extends XmlElement2 {
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public FillPath(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.marginLeft = parseInt(attrs.getValue("l"));
        this.marginTop = parseInt(attrs.getValue("t"));
        this.marginRight = parseInt(attrs.getValue("r"));
        this.marginBottom = parseInt(attrs.getValue("b"));
        super.startElement(uri, localName, qName, attrs);
    }
}
