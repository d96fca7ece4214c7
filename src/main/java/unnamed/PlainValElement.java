package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with a {@code val} attribute that is looked up
 * without a namespace.
 */
public final class PlainValElement extends XmlElement2 {

    public PlainValElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        // Unlike the other handlers, val is looked up by qualified name alone, so a prefixed
        // attribute such as w:val is not matched.
        String s2 = attrs.getValue("val");
        if (s2 != null) {
            parseInteger(s2);
        }
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
