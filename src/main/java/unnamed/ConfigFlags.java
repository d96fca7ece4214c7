/*
 * Declares accessors for client settings: boolean switches, integer counts and sizes, strings, an
 * int array and a string array, plus a no-argument reset. Implementations supply the values;
 * nothing here fixes their ranges, defaults or how reset affects them.
 */
package unnamed;

/**
 * Client configuration values.
 */
public interface ConfigFlags {

    boolean isAlpha();

    boolean isDebugEnabled();

    boolean isColor();

    boolean isDuplex();

    int getCopies();

    int getMarginTop();

    int getMarginBottom();

    boolean isSnmpDisabled();

    boolean isBold();

    boolean isItalic();

    int[] getPageRange();

    String[] getFontNames();

    boolean isUnderline();

    String getTitle();

    void reset();

    int getDensity();

    boolean isPreview();

    int getWidth();

    int getHeight();

    boolean isCentered();

    boolean isFitToPage();

    String getHeader();

    String getFooter();

    boolean isMirrored();

    boolean isReversed();

    boolean isCollated();

    String getPrinterName();

    int getQuality();

    String getPaperSize();

    boolean isGrayscale();

    boolean isDraft();

    boolean isAutoRotate();

    int getOrientation();
}
