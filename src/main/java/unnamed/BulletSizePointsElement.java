package unnamed;

import org.xml.sax.Attributes;

/**
 * The bullet size in points (a:buSzPts): val, in hundredths of a point. Null when absent.
 */
public final class BulletSizePointsElement extends XmlElement2 {
    public Integer number;

    public BulletSizePointsElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr = attrs.getValue("val");
        if (attr != null) {
            this.number = parseInteger(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
