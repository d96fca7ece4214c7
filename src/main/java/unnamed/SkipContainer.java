package unnamed;

/**
 * Swallows the same six child tokens that RecentColorList collects, so none of them is kept or passed
 * on.
 */
public final class SkipContainer extends XmlElement2 {
    public SkipContainer(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1259:
                case 1766:
                case 1935:
                case 1937:
                case 2084:
                case 2167:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
