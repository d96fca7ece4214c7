/*
 * A parse handler for one element that keeps four of its direct children in fields. At level 1,
 * createChild builds handlers for tags 648 and 2343 itself, and attachChild later receives each
 * finished child handler and stores those for 648, 2065, 2299, 2343 and 1876. The other listed
 * level-1 tags are swallowed without reaching the superclass, and anything else, at any level,
 * falls through to XmlElement2.
 */
package unnamed;

public final class ChartSpaceElement extends XmlElement2 {
    public BooleanAttributeElement attribute;
    public RelationshipReference bitmapRef;
    public TextBodyElement style;
    public ChartContent layoutInfo;
    public ShapePropertiesElement bounds;

    public ChartSpaceElement(int index, ParseContext context) {
        super(index, context);
    }

    /**
     * Each stored tag is cast to one fixed handler type, so a handler of another type for that tag
     * throws ClassCastException. A second child with the same tag replaces the one stored before
     * it.
     */
    public final void attachChild(int level, ParseContext context, ElementHandler handler) {
        if (level == 1) {
            switch (context.getTag()) {
                case 648:
                    layoutInfo = (ChartContent) handler;
                    return;
                case 2065:
                    bounds = (ShapePropertiesElement) handler;
                    return;
                case 2299:
                    style = (TextBodyElement) handler;
                    return;
                case 1720:
                case 1754:
                case 1336:
                case 1036:
                    return;
                case 1040:
                    return;
                case 2343:
                    bitmapRef = (RelationshipReference) handler;
                    return;
                case 1876:
                    attribute = (BooleanAttributeElement) handler;
                    return;
                case 2125:
                    return;
                case 679:
                    return;
                case 833:
                    return;
                case 1764:
                    return;
            }
        }
        super.attachChild(level, context, handler);
    }

    public final ElementHandler createChild(int level, ParseContext context) {
        if (level == 1) {
            switch (context.getTag()) {
                case 648:
                    return new ChartContent(level, context);
                case 2343:
                    return new RelationshipReference(level, context);
            }
        }
        return super.createChild(level, context);
    }
}
