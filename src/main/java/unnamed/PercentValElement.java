/*
 * Reads the main-namespace val attribute of a start tag, converts it with FitMode, then hands the
 * tag to XmlElement2; children are left entirely to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with the percent / val attributes.
 */
public final class PercentValElement extends XmlElement2 {

    public PercentValElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            // The FitMode result is not stored, because this handler declares no field.
            FitMode.fromXmlValue(s2);
        }
        // The base startElement runs only after the attribute lookups are done.
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
