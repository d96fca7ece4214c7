/*
 * Picks two typed children out of the element's direct children and hands everything else to
 * XmlElement2.
 */
package unnamed;

/**
 * Keeps the 524 child as fillSpec and the 1421 child as effectSpec, and drops 2125, 1036 and 2065.
 * A repeated child replaces the earlier field value.
 */
public final class DefaultShapeDefinitionElement extends XmlElement2 {
    public TextBodyPropertiesElement fillSpec;
    public TextListStyleElement effectSpec;

    public DefaultShapeDefinitionElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // Ids are matched only when n is 0; for any other n every child goes to the superclass,
        // even one with a kept id such as 524.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            // The three dropped ids return before the default branch, so the superclass never sees
            // them either.
            case 2125: {
                return;
            }
            case 1036: {
                return;
            }
            case 1421: {
                // The casts assume the handler for 1421 is a TextListStyleElement and the one for
                // 524 a TextBodyPropertiesElement; a mismatch throws ClassCastException.
                effectSpec = (TextListStyleElement)elementHandler;
                return;
            }
            case 524: {
                fillSpec = (TextBodyPropertiesElement)elementHandler;
                return;
            }
            case 2065: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
