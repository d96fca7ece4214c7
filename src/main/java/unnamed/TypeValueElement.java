/*
 * Passes a present "val" attribute to EmphasisMarkType.fromValue, then lets XmlElement2 handle the
 * start tag and all children.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element whose "val" attribute is parsed as an EmphasisMarkType
public final class TypeValueElement extends XmlElement2 {

    public TypeValueElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            EmphasisMarkType.fromValue(val);
        }
        // Called after the conversion, so the base class runs only if fromValue returns normally.
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
