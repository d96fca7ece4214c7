package unnamed;

import org.xml.sax.Attributes;

/**
 * An element whose main-namespace val attribute is a twips measure (w:defaultTabStop,
 * w:hyphenationZone): a bare number of twips or a number with a unit such as "0.5in".
 */
public final class NumericValElement extends XmlElement2 {
    /** Null while the element has no val attribute. */
    public Measure stringValue;

    public NumericValElement(int tagId, ParseContext context) {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            stringValue = new Measure(val);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * The measure of the val attribute.
     */
    public static final class Measure {
        private final EmuLength length;

        Measure(String text) {
            length = new EmuLength(text);
        }

        /** The measure in twips, with its fraction. */
        public final float toFloat() {
            return length.getValue() / 635.0f;
        }
    }
}
