/*
 * Checks the hue attribute when the element starts, and leaves all other attribute handling and
 * every child to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HslHandler extends XmlElement2 {
    public HslHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        String s = attributes.getValue("hue");
        if (s != null) {
            // Hue goes through the inherited parseInteger helper rather than Integer.parseInt
            // directly, and only a present value reaches it.
            parseInteger(s);
        }
        attributes.getValue("lum");
        attributes.getValue("sat");
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
