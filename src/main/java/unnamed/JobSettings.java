/*
 * Contract for the per-job print options that DriverPrintJob stores and PrintResource carries, and
 * it extends Persistable. Most values come as getter and setter pairs, and copy returns another
 * JobSettings.
 */
package unnamed;

public interface JobSettings extends Persistable {

    short getPaperCode();

    int getDuplexMode();

    boolean isCollated();
    
    void reset();

    int getResolution();

    boolean isDuplex();

    int getColorMode();

    boolean isColor();

    void setColor(boolean color);
    
    Object getSettingValue();

    /**
     * Whether pages are fitted to the paper; set with setFitToPage.
     */
    boolean isAutoRotate();

    void setFitToPage(boolean fitToPage);

    int getQuality();

    ClipBounds getClipPath();

    JobSettings copy();

    int getMediaType();

    boolean isEnabled();

    void setAutoSettings(boolean enabled);

    boolean isMirrored();

    void setCollated(boolean collated);

    void setMirrored(boolean mirrored);

    /**
     * Takes a boxed Short, unlike getPaperCode, which returns a primitive short.
     */
    void setPaperCode(Short paperCode);

    void setDuplexMode(int duplexMode);

    void setCopyCount(int copyCount);

    void setColorMode(int colorMode);

    int getCopyCount();
    
    String getDisplayName();

    String getFileName();

    int getOrientation();

    void setDisplayName(String displayName);

    void setFileName(String fileName);

    void setOrientation(int orientation);

    void setSettingValue(Object value);
}
