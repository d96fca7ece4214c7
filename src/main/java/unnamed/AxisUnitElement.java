package unnamed;

import org.xml.sax.Attributes;

/**
 * The major or minor unit of a chart axis (c:majorUnit, c:minorUnit): the distance between two
 * tick marks in axis units.
 */
public final class AxisUnitElement extends XmlElement2 {
    public double value;

    public AxisUnitElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String val = attrs.getValue("val");
        if (val != null) {
            this.value = Double.parseDouble(val);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
