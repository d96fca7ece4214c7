package unnamed;

/**
 * Background properties (p:bgPr): the gradient, picture or solid fill of a slide background. A
 * repeated child replaces the earlier one.
 */
public final class ColorMapHandler extends XmlElement2 {
    public TransformElement2 gradientFill;
    public ImageProperties picFill;
    public ColorChoice solidFill;

    public ColorMapHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 1172: // gradFill
                    this.gradientFill = (TransformElement2) child;
                    return;
                case 514: // blipFill
                    this.picFill = (ImageProperties) child;
                    return;
                case 2053: // solidFill
                    this.solidFill = (ColorChoice) child;
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
