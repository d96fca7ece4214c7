package unnamed;

/**
 * Line spacing and space after that TextShape reads from a text body's properties, as numbers in
 * strings. DrawingML's bodyPr has no such child, so TextBodyPropertiesElement leaves it null.
 */
public final class TextBodySpacing {
    public String lineSpacingValue;
    public String spacingAfterValue;
}
