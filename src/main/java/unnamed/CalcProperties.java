/*
 * Reads the optional fullCalcOnLoad attribute through NodeFactory.toBooleanObject when an element
 * starts, then lets XmlElement2 continue; children are handled entirely by the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CalcProperties extends XmlElement2
{
    public CalcProperties(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // The converted value is not stored in any field, and the conversion runs before
        // super.startElement.
        final String value = attributes.getValue("fullCalcOnLoad");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
