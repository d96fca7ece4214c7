package unnamed;

/**
 * A line break inside a DrawingML paragraph (a:br), with the run properties of the break (rPr).
 */
public final class LineBreak extends XmlElement2 {
    public TextRunPropertiesElement properties;

    public LineBreak(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int level, ParseContext context, ElementHandler handler) {
        if (level == 0 && context.getElementId() == 1799) {
            this.properties = (TextRunPropertiesElement) handler;
            return;
        }
        super.attachChild(level, context, handler);
    }
}
