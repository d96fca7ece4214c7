package unnamed;

import org.xml.sax.Attributes;

/**
 * The bullet size as a percentage of the text size (a:buSzPct): val, in thousandths of a percent. Null when absent.
 */
public final class BulletSizePercentElement extends XmlElement2 {
    public Integer number;

    public BulletSizePercentElement(int namespace, ParseContext context) {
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
