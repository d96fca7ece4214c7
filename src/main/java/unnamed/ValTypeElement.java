/*
 * Stores the VerticalAlignKind that parseVerticalAlign returns for the main-namespace val
 * attribute, then lets XmlElement2 finish startElement and handle all children.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with a {val: VerticalAlignKind} attribute.
 */
public final class ValTypeElement extends XmlElement2 {

    /**
     * Stays null when the start tag has no val attribute.
     */
    public VerticalAlignKind typeValue;

    public ValTypeElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            this.typeValue = VerticalAlignKind.parseVerticalAlign(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
