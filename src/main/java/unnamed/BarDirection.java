package unnamed;

import org.xml.sax.Attributes;

/**
 * The bar direction element of a bar chart (c:barDir): bars (horizontal) or columns.
 */
public final class BarDirection extends XmlElement2 {
    public ChartStyle value;

    public BarDirection(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String val = attrs.getValue("val");
        if (val != null) {
            this.value = ChartStyle.fromString(val);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
