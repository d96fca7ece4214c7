/*
 * Reads the val attribute at element start into value, then lets XmlElement2 continue; a missing
 * val leaves value unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * The position of a chart's legend (c:legendPos).
 */
public final class LegendPositionElement extends XmlElement2 {
    public LegendPosition value;

    public LegendPositionElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String val = attrs.getValue("val");
        if (val != null) {
            // An unknown val throws before super.startElement runs, so the base class never sees
            // this element start.
            this.value = LegendPosition.fromXmlValue(val);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
