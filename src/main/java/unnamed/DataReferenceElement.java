/*
 * Handles a single data reference element; its relationship id, name, ref and sheet attributes are
 * looked up on open but not stored, and children pass to the inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataReferenceElement extends XmlElement2 {
    public DataReferenceElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        // The id is read by namespace URI and local name, not by the plain name used for the other
        // three attributes.
        attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        attrs.getValue("name");
        attrs.getValue("ref");
        attrs.getValue("sheet");
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        super.attachChild(parentUri, context, child);
    }
}
