package unnamed;

/**
 * How text flows around a drawing (wp:wrapNone/Square/Tight/Through/TopAndBottom and the inline
 * case), with the side the text takes for square, tight and through wrapping.
 */
public enum TextWrapMode {
    INLINE,
    INFRONTOFTEXT,
    BEHINDTEXT,
    SQUARE_WRAPBOTH,
    SQUARE_WRAPLEFT,
    SQUARE_WRAPRIGHT,
    SQUARE_WRAPLARGEST,
    TIGHT_WRAPBOTH,
    TIGHT_WRAPLEFT,
    TIGHT_WRAPRIGHT,
    TIGHT_WRAPLARGEST,
    THROUGH,
    THROUGH_WRAPBOTH,
    THROUGH_WRAPLEFT,
    THROUGH_WRAPRIGHT,
    TOPBOTTOM,
    UNKNOWN
}
