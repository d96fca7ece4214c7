/*
 * Holds two children, both taken with first argument 0. Token 678 fills colorMapping and 682 fills
 * colorScheme; a repeat of either token replaces the earlier child, and all other children are
 * passed to XmlElement2.
 */
package unnamed;

public final class ExtraColorSchemeElement extends XmlElement2 {
    public ColorMappingElement colorMapping;
    public ColorSchemeElement colorScheme;

    public ExtraColorSchemeElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 678:
                    this.colorMapping = (ColorMappingElement) elementHandler;
                    return;
                case 682:
                    this.colorScheme = (ColorSchemeElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
