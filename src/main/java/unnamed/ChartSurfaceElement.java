/*
 * Parse-tree node that handles children only on event 1. There it keeps the child with element id
 * 2065 as its shape properties and drops ids 1036, 1699 and 2250 without storing them. Every other
 * id, and every other event, goes to the base class.
 */
package unnamed;

public final class ChartSurfaceElement extends XmlElement2 {
    public ShapePropertiesElement part;

    public ChartSurfaceElement(int xmlParserEvent, ParseContext context) {
        super(xmlParserEvent, context);
    }

    @Override
    public final void attachChild(int xmlParserEvent, ParseContext context, ElementHandler child) {
        if (xmlParserEvent != 1) {
            super.attachChild(xmlParserEvent, context, child);
            return;
        }
        switch (context.getElementId()) {
            // These ids are consumed here, so the base class never sees them.
            case 1036:
                return;
            case 1699:
                return;
            case 2065:
                this.part = (ShapePropertiesElement) child;
                return;
            case 2250:
                return;
            default:
                super.attachChild(xmlParserEvent, context, child);
                return;
        }
    }
}
