package unnamed;

/**
 * A recorder that drops some child elements and builds a ChartTextElement for id 2292.
 */
public final class TrendlineLabelElement extends XmlElement2 {

    public TrendlineLabelElement(int tagToken, ParseContext context) {
        super(tagToken, context);
    }

    @Override
    public final void attachChild(
        int tagToken, ParseContext context, ElementHandler handler) {
        // Filtering applies only when tagToken is 1; with any other token every child goes to the
        // base class.
        if(tagToken == 1) {
            switch(context.getElementId()) {
            case 1036:
            case 1345:
            case 1578:
            case 2065:
            case 2292:
            case 2299:
                // These children are dropped
                return;
            default:
                break;
            }
        }

        super.attachChild(tagToken, context, handler);
    }

    @Override
    public final ElementHandler createChild(
        int tagToken, ParseContext context) {
        // Only token 1 with element id 2292 becomes a ChartTextElement; every other child comes from
        // the base class.
        return tagToken == 1 && context.getElementId() == 2292?new ChartTextElement(tagToken, context):super.createChild(tagToken, context);
    }
}
