/*
 * At element start, reads the grammar and spelling attributes of the WordprocessingML main
 * namespace and converts each one that is present with DirtyState.fromXmlValue, before the base
 * handler runs. Children pass straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ProofErrElement extends XmlElement2 {
    public ProofErrElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String grammarAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "grammar");
        // Both attributes share one conversion and are checked independently, so either, both or
        // neither may appear.
        if (grammarAttr != null) {
            DirtyState.fromXmlValue(grammarAttr);
        }
        String spellingAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "spelling");
        if (spellingAttr != null) {
            DirtyState.fromXmlValue(spellingAttr);
        }

        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int childNamespace, ParseContext context,
                                  ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }
}
