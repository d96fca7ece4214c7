/*
 * Drops any depth-0 child with id 0x42d and passes every other child, and all children at other
 * depths, to XmlElement2's attachChild.
 */
package unnamed;

public final class IgnoreHandler extends XmlElement2 {
    public IgnoreHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x42d:
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
