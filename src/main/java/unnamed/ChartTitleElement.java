/*
 * Parse element for a chart title. When descendantCount is 1 it keeps selected children in public
 * fields, chosen by the context's tag, and createChild builds a ChartTextElement for tag 0x08F4;
 * every other case goes to XmlElement2.
 */
package unnamed;

public final class ChartTitleElement extends XmlElement2 {

    public ChartTextElement textContent;

    public ShapePropertiesElement geometry;

    public ChartLayoutElement layout;

    public TextBodyElement lineStyle;

    public ChartTitleElement(int level, ParseContext context) {
        super(level, context);
    }

    /**
     * Each kept child is cast to its field's type, so a child of another type under one of these
     * tags throws ClassCastException.
     */
    @Override
    public final void attachChild(int descendantCount, ParseContext context, ElementHandler child) {
        if (descendantCount != 1) {
            super.attachChild(descendantCount, context, child);
            return;
        }
        switch (context.getTag()) {
            // These two tags are consumed here and never reach super.attachChild.
            case 0x040C:
            case 0x066D:
                // accepted without being kept
                return;

            case 0x0541:
                layout = (ChartLayoutElement) child;
                return;

            case 0x0811:
                geometry = (ShapePropertiesElement) child;
                return;

            case 0x08F4:
                textContent = (ChartTextElement) child;
                return;

            case 0x08FB:
                lineStyle = (TextBodyElement) child;
                return;
        }
        super.attachChild(descendantCount, context, child);
    }

    @Override
    public final ElementHandler createChild(int descendantCount, ParseContext context) {
        if (descendantCount == 1) {
            switch (context.getTag()) {
                case 0x08F4:
                    return new ChartTextElement(descendantCount, context);
            }
        }
        return super.createChild(descendantCount, context);
    }
}
