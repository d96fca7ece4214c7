/*
 * Parses the main-namespace val attribute of a start tag with parseBigInteger and then passes the
 * tag and all children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that parses the {@code val} attribute as a number.
 */
public final class ValOperandElement extends XmlElement2 {

    public ValOperandElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            // The parseBigInteger result is not stored, because this handler declares no field.
            parseBigInteger(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
