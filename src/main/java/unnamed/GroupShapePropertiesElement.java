/*
 * Stores four typed children in public fields, chosen by element id when n is zero: transform,
 * solid fill, gradient fill and effect list. createChild supplies the TransformHandler for id 2423
 * that attachChild later casts. Seven other ids are dropped on attach, and startElement checks
 * bwMode before the base class sees the attributes.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GroupShapePropertiesElement extends XmlElement2 {
    /**
     * Each of these four fields stays null if its child is absent. A repeated child overwrites the
     * earlier one, so the last one wins.
     */
    public GradientFillElement gradientFill;
    public EffectListElement effectList;
    public TransformHandler transform;
    public ColorChoice solidFill;

    public GroupShapePropertiesElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Passes bwMode through BlackWhiteMode.fromXmlValue before super.startElement, so an exception
     * from that call stops the element before the base class sees it.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        final String value = attributes.getValue("bwMode");
        if (value != null) {
            BlackWhiteMode.fromXmlValue(value);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            // These seven ids are dropped on attach: nothing is stored and the base class is not
            // called.
            case 514:
            case 981:
            case 1036:
            case 1201:
            case 1547:
            case 1673:
            case 1929: {
                return;
            }
            // The cast matches the TransformHandler that createChild builds for the same id. A
            // handler of another type would throw ClassCastException.
            case 2423: {
                transform = (TransformHandler)elementHandler;
                return;
            }
            case 2053: {
                // ColorChoice, GradientFillElement and EffectListElement casts likewise throw
                // ClassCastException if the handler for 2053, 1172 or 983 has another type.
                solidFill = (ColorChoice)elementHandler;
                return;
            }
            case 1172: {
                gradientFill = (GradientFillElement)elementHandler;
                return;
            }
            case 983: {
                effectList = (EffectListElement)elementHandler;
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }

    /**
     * Pairs with the 2423 case in attachChild; returning anything but a TransformHandler here
     * would break that cast.
     */
    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        if (n != 0) {
            return super.createChild(n, parseContext);
        }
        switch (parseContext.getElementId()) {
            case 2423: {
                return new TransformHandler(n, parseContext);
            }
            default: {
                return super.createChild(n, parseContext);
            }
        }
    }
}
