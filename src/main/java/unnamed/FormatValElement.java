/*
 * Handles a number-format element: a present "val" attribute is mapped through
 * NumberingFormat.fromXmlValue into formatValue before XmlElement2 sees the start tag, and any
 * children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Number format element with val
public final class FormatValElement extends XmlElement2 {

    /**
     * Null when "val" is absent. EndnotePropertiesElement keeps this element as formatProps under
     * token 1578.
     */
    public NumberingFormat formatValue;

    public FormatValElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "format");
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // The guard leaves formatValue null when "val" is missing, so null is never passed to
        // fromXmlValue.
        if (val != null) {
            this.formatValue = NumberingFormat.fromXmlValue(val);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
