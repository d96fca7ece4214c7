package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with a {val: DocumentViewMode} attribute.
 */
public final class ValCodeElement extends XmlElement2 {

    public ValCodeElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            // The DocumentViewMode result is not stored, because this handler declares no field.
            DocumentViewMode.fromXmlValue(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
