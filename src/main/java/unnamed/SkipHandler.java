/*
 * Drops depth-0 children with ids 0x873 and 0x874 and forwards every other child, including those
 * ids at other depths, to XmlElement2.
 */
package unnamed;

public final class SkipHandler extends XmlElement2 {
    public SkipHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x873:
                case 0x874:
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
