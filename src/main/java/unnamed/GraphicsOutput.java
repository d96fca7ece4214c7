/*
 * Output contract for a PostScript-style drawing backend. It covers document, page and job
 * bracketing, graphics-state saves, transforms, and path building and painting. It also covers
 * colour and shading, text with font lookup and glyph widths, and image output. Callers drive it
 * in drawing order; the interface itself enforces no call sequence.
 */
package unnamed;

public interface GraphicsOutput {
    void docStart();
    void docEnd(PageInfo p0);
    void pageStart(PageInfo p0, double p1, double p2);
    void pageEnd(PageInfo p0);
    void jobEnd();
    void comment(String p0);
    void suppress(boolean p0);
    boolean outputDisabled();
    /**
     * gsave and grestore take no key, while saveGS, restoreGS, saveMatrix and restoreMatrix take a
     * String name for the saved state.
     */
    void gsave();
    void grestore();
    void concat(double p0, double p1, double p2, double p3, double p4, double p5);
    void saveGS(String p0);
    void restoreGS(String p0);
    void saveMatrix(String p0);
    void restoreMatrix(String p0);
    /**
     * Path operators take int coordinates, while transforms, rectangles, arcs and line width take
     * doubles, and drawLine takes PrecisePoint ends.
     */
    void moveTo(int p0, int p1);
    void moveTo(int p0, int p1, boolean x);
    void repeatLoopHead(int p0);
    void repeatLoopTail();
    /**
     * setVar, incVar, varTranslate and varScale work on values named by String, and the repeat
     * loop pair takes a count at its head.
     */
    void setVar(String p0, double p1);
    void varTranslate(String p0, String p1);
    void varScale(String p0, String p1);
    void incVar(String p0, double p1);
    void restoreRGB();
    void setRGBColor(int p0);
    void setShadingPattern(int p0, double p1);
    void drawShading(double p0, double p1, double p2, double p3, int p4, boolean p5, boolean p6, boolean p7);
    void shadeGeoRadial(PrecisePoint p0, double p1, double p2, int p3, int p4, boolean p5);
    void shadeGeoAxial(PrecisePoint p0, PrecisePoint p1, int p2, int p3, boolean p4);
    void setLineWidth(double p0);
    void setLineCap(int p0);
    void setLineJoin(int p0);
    void setDash(int[] p0, int p1);
    void setNoDash();
    void scale(double p0, double p1);
    void rotate(double p0);
    void translate(double p0, double p1);
    void rectFill(double p0, double p1, double p2, double p3);
    void rectClip(double p0, double p1, double p2, double p3);
    void loadFontProperties(FontFace3 p0, FontStyle2 p1);
    Transparency getTransp();
    void textOut(String p0, FontStyle2 p1, boolean p2, double p3);
    void lineTo(int p0, int p1);
    void rLineTo(int p0, int p1);
    void curveTo(int p0, int p1, int p2, int p3, int p4, int p5);
    void arct(int p0, int p1, int p2, int p3, int p4);
    void rMoveTo(int p0, int p1);
    void rCurveTo(int p0, int p1, int p2, int p3, int p4, int p5);
    void closePath();
    void newPath();
    void drawLine(PrecisePoint p0, PrecisePoint p1);
    void drawLine(PrecisePoint p0, PrecisePoint p1, boolean p2);
    void arc(double p0, double p1, double p2, double p3, double p4);
    void arcn(double p0, double p1, double p2, double p3, double p4);
    void circle(int p0);
    void clip();
    void clipSave();
    void clipRestore();
    void stroke();
    void fill(int p0, int p1);
    void drawWave(int p0, int p1, int p2, double p3, double p4);
    void drawQuadrilateral(PrecisePoint p0, PrecisePoint p1, PrecisePoint p2, PrecisePoint p3, int p4, int p5, int p6);
    /**
     * Image output is split over three calls: imageStart with a pixel size, ImageParams and an
     * ImageDataProvider, then imageBytes with a byte array and an int, then imageEnd.
     */
    void imageStart(int p0, int p1, ImageParams p2, ImageDataProvider p3);
    int[] getSupportedImageFormats();
    void imageBytes(byte[] p0, int p1);
    void imageEnd();
    FontFace3 lookupFont(String p0);
    FontFace3 matchFont(FontStyle2 p0);
    void scaleMatrixInDrawShape(boolean p0);
    void drawSimpleBox(double p0, double p1, double p2, double p3, double p4, int p5, int p6);
    short glyphWidth(FontStyle2 p0, char p1);
}
