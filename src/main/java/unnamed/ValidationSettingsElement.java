package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with the appName / checkStyle / dllVersion /
 * lang / nlCheck / vendorID attributes.
 */
public final class ValidationSettingsElement extends XmlElement2 {

    public ValidationSettingsElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "appName");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "checkStyle");
        if (s2 != null) {
            // No reference to the new OnOffAttribute is kept, and the same holds for nlCheck
            // below.
            new OnOffAttribute(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dllVersion");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "nlCheck");
        if (s2 != null) {
            new OnOffAttribute(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vendorID");
        // The base startElement runs after all six lookups, whether or not any attribute was
        // present.
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
