/*
 * Handles one set-behavior element in the parse tree, where createChild and attachChild both key
 * on child id 24 and the context's element id. Element id 2268 gets a ChildSkipHandler when
 * created and is ignored when attached. Element id 579 is kept as timingNode, and other children
 * use XmlElement2's behavior.
 */
package unnamed;

public final class SetBehaviorElement extends XmlElement2 {

    /**
     * Holds the last CommonBehaviorElement attached under id 24 and element id 579; null until
     * then.
     */
    public CommonBehaviorElement timingNode;


    public SetBehaviorElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        if (id != 24) {
            super.attachChild(id, context, child);
            return;
        }

        switch (context.elementId()) {
            case 2268:
                {
                    return;
                }
            case 579:
                {
                    this.timingNode = (CommonBehaviorElement) child;
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }

    @Override
    public final ElementHandler createChild(int id, ParseContext context) {
        if (id != 24) {
            return super.createChild(id, context);
        }

        switch (context.elementId()) {
            case 2268:
                {
                    return new ChildSkipHandler(id, context);
                }
            default:
                return super.createChild(id, context);
        }
    }
}
