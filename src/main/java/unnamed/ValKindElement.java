/*
 * Stores the VerticalJustification parsed from the main-namespace val attribute of a start tag,
 * then lets XmlElement2 finish startElement and handle every child.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with a {val: VerticalJustification} attribute.
 */
public final class ValKindElement extends XmlElement2 {

    /**
     * Null unless the tag carried val; other code reads it directly as a public field.
     */
    public VerticalJustification kindValue;

    public ValKindElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            this.kindValue = VerticalJustification.fromXmlValue(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
