package unnamed;

/**
 * The text of a chart title or label (c:tx): a reference to a cell holding it, or rich text.
 */
public final class ChartTextElement extends XmlElement2 {
    public StringReferenceElement stringReference;
    public TextBodyElement richText;

    public ChartTextElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 2110: // strRef
                    this.stringReference = (StringReferenceElement) child;
                    return;
                case 1858: // rich
                    this.richText = (TextBodyElement) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
