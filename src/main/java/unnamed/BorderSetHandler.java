/*
 * Sorts the depth-0 children of its element into four fields by element id and drops five more ids
 * outright; any other id, and every child at a depth other than 0, is handed to XmlElement2's
 * attachChild.
 */
package unnamed;

/**
 * Four ids share the TableStyleBorderElement type but each fills its own field. A repeated id replaces
 * the earlier value.
 */
public final class BorderSetHandler extends XmlElement2 {
    public TableStyleBorderElement effectList;
    public TableStyleBorderElement secondEffectList;
    public TableStyleBorderElement thirdEffectList;
    public TableStyleBorderElement fourthEffectList;

    public BorderSetHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x225:
                    this.effectList = (TableStyleBorderElement)property;
                    return;
                // These five ids are accepted and returned on, so neither a field nor XmlElement2
                // sees them.
                case 0x40c:
                case 0x50f:
                case 0x510:
                case 0x8d5:
                case 0x8e5:
                    return;
                case 0x54c:
                    this.secondEffectList = (TableStyleBorderElement)property;
                    return;
                case 0x744:
                    this.thirdEffectList = (TableStyleBorderElement)property;
                    return;
                case 0x8dd:
                    this.fourthEffectList = (TableStyleBorderElement)property;
                    return;
            }
        }
        // Each cast above throws ClassCastException if the handler built for that id is not a
        // TableStyleBorderElement.
        super.attachChild(depth, context, property);
    }
}
