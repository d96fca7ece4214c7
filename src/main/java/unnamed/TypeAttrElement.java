package unnamed;

import org.xml.sax.Attributes;

public final class TypeAttrElement extends XmlElement2 {
    public TypeAttrElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * type is converted by TypeValue.fromValue only when present. Its absence is not an error
     * here, and the base handler still runs.
     */
    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String typeAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "type");
        if (typeAttr != null) {
            TypeValue.fromValue(typeAttr);
        }

        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int childNamespace, ParseContext context,
                                  ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }
}
