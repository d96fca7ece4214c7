/*
 * Routes two children that arrive with first argument 0: token 1465 is cast to
 * PassThroughGroupHandler and stored in themeBackground, and token 1646 is cast to
 * ColorMappingElement and stored in customColors. A repeat replaces the earlier child, and other
 * children go to XmlElement2.
 */
package unnamed;

public final class SlideColorMapOverrideElement extends XmlElement2 {
    public PassThroughGroupHandler themeBackground;
    public ColorMappingElement customColors;

    public SlideColorMapOverrideElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1465:
                    this.themeBackground = (PassThroughGroupHandler) elementHandler;
                    return;
                case 1646:
                    this.customColors = (ColorMappingElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
