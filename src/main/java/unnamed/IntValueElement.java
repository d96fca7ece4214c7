/*
 * Keeps the integer from a val attribute, so a parent that attaches this handler can read
 * parsedValue once the start tag is processed.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Value node containing a single integer value of an attribute.
 */
public final class IntValueElement extends XmlElement2 {

    /**
     * Stays null when the tag has no val attribute; otherwise holds what parseInteger returned.
     */
    public Integer parsedValue;

    public IntValueElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        // Read before super.startElement, so parsedValue is already set when the base class
        // handles the tag.
        final String value = attrs.getValue("val");
        if (value != null) {
            parsedValue = parseInteger(value);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
