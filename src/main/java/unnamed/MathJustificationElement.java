/*
 * Parses the math-namespace "val" attribute into the public justification field at element start,
 * then lets XmlElement2 continue. MathParagraphPropertiesElement stores this handler, so a parent
 * can read the value through this field.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class MathJustificationElement extends XmlElement2 {

    public MathJustificationType justification;

    public MathJustificationElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName,
                                   final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math",
                "val");
        if (value != null) {
            // Without the attribute the field stays null. An unknown value such as "justify"
            // throws IllegalArgumentException before super.startElement runs.
            justification = MathJustificationType.fromString(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
