package unnamed;

/**
 * A text run (a:r): its run properties and its text.
 */
public final class TextRunElement extends XmlElement2 {
    public TextRunPropertiesElement properties;
    /**
     * The text of the run's t child; null when it has none.
     */
    public String name;

    public TextRunElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 0) {
            switch (context.getElementId()) {
                case 1799: // rPr
                    this.properties = (TextRunPropertiesElement) child;
                    return;
                case 2170: // t
                    this.name = ((XmlElement2) child).getString();
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
