package unnamed;

/**
 * What a framed box (SectionRenderer) is measured and placed from: the size and position of the
 * object it frames, its border, its inner padding and its distance from the text around it.
 * Sizes and positions are in the page renderer's units.
 */
public interface BoxFrameSource {

    int getWidth(PageRenderer pageRenderer);

    int getHeight(PageRenderer pageRenderer);

    /** Where the box stands on the page, given where its anchor paragraph is. */
    IntRect getBounds(PageRenderer pageRenderer, IntDimension anchor);

    boolean isInline();

    boolean isAnchored();

    /** False when the box grows or shrinks to fit its content. */
    boolean hasFixedHeight();

    /** True when the border is drawn inside the box's size. */
    boolean isBorderInset();

    boolean hasBorder();

    int getBorderColor();

    Measure getBorderWidth();

    Measure getPaddingLeft();

    Measure getPaddingRight();

    Measure getPaddingTop();

    Measure getPaddingBottom();

    float getDistanceLeft();

    float getDistanceRight();

    float getDistanceTop();

    float getDistanceBottom();
}
