/*
 * Reads four attributes in the schema library namespace when the element starts: manifestLocation,
 * schemaLanguage, schemaLocation and uri. It then defers to XmlElement2 for the start and for
 * every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SchemaLibraryRef extends XmlElement2 {
    public SchemaLibraryRef(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Each lookup uses the namespace URI with a local name, so attributes in another namespace
        // or without one are not matched.
        attributes.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "manifestLocation");
        attributes.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLanguage");
        attributes.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLocation");
        attributes.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "uri");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
