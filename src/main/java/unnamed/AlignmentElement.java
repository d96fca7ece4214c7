/*
 * Handles one element whose namespaced "val" attribute is turned into an EndMarkerType and kept in
 * a public field; its children go to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element holding a "val" attribute parsed into an EndMarkerType
public final class AlignmentElement extends XmlElement2 {

    /**
     * Null unless "val" in the WordprocessingML main namespace was present on the start tag.
     */
    public EndMarkerType alignment;

    public AlignmentElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            this.alignment = EndMarkerType.fromValue(val);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
