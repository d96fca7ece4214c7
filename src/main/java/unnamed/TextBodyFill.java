package unnamed;

/**
 * The fill colour TextShape reads from a text body's properties. DrawingML's bodyPr has no fill
 * child, so TextBodyPropertiesElement leaves it null.
 */
public final class TextBodyFill {
    public TextBodyColor colorChoice;
}
