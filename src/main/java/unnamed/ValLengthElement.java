/*
 * Turns the main-namespace val attribute of a start tag into an EmuLength held in a public field,
 * then defers to XmlElement2 for startElement and children.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that reads the {@code val} attribute as a length.
 */
public final class ValLengthElement extends XmlElement2 {

    /**
     * Holds an EmuLength despite its name, and stays null when val is absent.
     */
    public EmuLength stringValue;

    public ValLengthElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            this.stringValue = new EmuLength(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler element) {
        super.attachChild(elementId, context1, element);
    }
}
