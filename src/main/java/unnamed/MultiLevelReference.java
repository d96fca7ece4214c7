/*
 * Collects a reference's formula text and its cached levels from child handlers as they attach;
 * both fields stay null until their child arrives.
 */
package unnamed;

/**
 * A reference to multi-level category labels (c:multiLvlStrRef): the formula and the levels cached
 * with it.
 */
public final class MultiLevelReference extends XmlElement2 {
    public String formula;
    public ItemGroup cache;

    public MultiLevelReference(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1048:
                    this.formula = ((XmlElement2) handler).getString();
                    return;
                case 1525:
                    this.cache = (ItemGroup) handler;
                    return;
                // Id 1036 is swallowed without storing anything, so it never reaches the
                // superclass.
                case 1036:
                    return;
            }
        }
        // Other ids, or any child outside namespace 1, go to the superclass.
        super.attachChild(namespace, context, handler);
    }
}
