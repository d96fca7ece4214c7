package unnamed;

/**
 * A rich text run (r, CT_RElt) of a shared or inline string: its run properties (rPr) in rich and
 * its text (t) in value. Either stays null when the child is absent.
 */
public final class RichTextRunElement extends XmlElement2 {
    public ChildList rich;
    public String value;

    public RichTextRunElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 1799:
                    this.rich = (ChildList) child;
                    return;
                case 2170:
                    this.value = ((XmlElement2) child).getString();
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28 && context.getElementId() == 2170) {
            // Only the text of t is kept.
            return new XmlElement2(namespace, context);
        }
        return super.createChild(namespace, context);
    }
}
