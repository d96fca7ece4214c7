/*
 * Checks the chart, format and series attributes on start and consumes namespace 28 children with
 * id 1706 without storing them. Other children go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SeriesFormatHandler extends XmlElement2 {
    
    public SeriesFormatHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("chart");
        if (value != null) {
            // chart and format use Long.parseLong, so non-digit text throws NumberFormatException
            // and super.startElement is not reached.
            Long.parseLong(value);
        }
        final String value2 = attributes.getValue("format");
        if (value2 != null) {
            Long.parseLong(value2);
        }
        final String value3 = attributes.getValue("series");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 1706: {
                        // Returning keeps id 1706 children from reaching XmlElement2.attachChild.
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
}
