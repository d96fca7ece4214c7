/*
 * Records a transform in public fields: flipH, flipV and rot attributes on start, plus two
 * ExtentElement and two PointElement children chosen by element id when n is zero.
 * GroupShapePropertiesElement creates this handler for id 2423 and keeps it in its transform
 * field.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TransformHandler extends XmlElement2 {

    /**
     * Each child field stays null if its child is absent, and is overwritten if its id repeats.
     */
    public ExtentElement startPoint;
    public PointElement startRef;
    public ExtentElement endPoint;
    public PointElement endRef;
    /**
     * The flips are boxed, so null means the attribute was absent rather than false.
     */
    public Boolean flipHorizontal;
    public Boolean flipVertical;
    /**
     * Boxed for the same reason: null means rot was missing, not zero.
     */
    public Integer rotation;
    
    public TransformHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * The attributes are read before super.startElement. A conversion that throws therefore stops
     * the element before the base class sees it.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        String s = attributes.getValue("flipH");
        if (s != null) {
            flipHorizontal = NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("flipV");
        if (s != null) {
            flipVertical = NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("rot");
        if (s != null) {
            // Only a present rot reaches parseInteger, so rotation stays null when the attribute
            // is missing.
            rotation = parseInteger(s);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        // Ids 640 and 1035 must carry ExtentElement handlers, and ids 642 and 1616 PointElement
        // handlers, or the cast throws ClassCastException. Any other id, and nonzero n, goes to
        // the base class.
        switch (parseContext.getElementId()) {
            case 640: {
                startPoint = (ExtentElement)elementHandler;
                return;
            }
            case 642: {
                startRef = (PointElement)elementHandler;
                return;
            }
            case 1035: {
                endPoint = (ExtentElement)elementHandler;
                return;
            }
            case 1616: {
                endRef = (PointElement)elementHandler;
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
