/*
 * Provides a base GraphicsOutput whose drawing, path, image, page and state operations write
 * nothing and only log their own name. The working parts are font handling and output suppression.
 * lookupFont finds a family in a fresh FontTable, copies it and binds this emitter.
 * loadFontProperties then picks a face name for a style, and glyphWidth asks the style's metrics.
 * openTTFontFile returns null here, so FontDefinition.bindEmitter attaches no TrueType file unless
 * a subclass overrides it.
 */
package unnamed;

import java.util.Vector;

/**
 * Base emitter implementing GraphicsOutput. Most drawing operations only
 * report that they are not implemented.
 */
public class PostScriptEmitter implements GraphicsOutput
{
    static {
        System.getProperty("file.separator");
    }

    /**
     * Set only through suppress and read back by outputDisabled.
     */
    protected boolean       suppressed;
    /**
     * This class never assigns it, so getTransp returns null unless a subclass sets it.
     */
    protected Transparency  transparency;
    private boolean outputStarted = false;
    protected int           depthLimit = 15;

    public PostScriptEmitter()
    {
        new EmptyHelper();
        new Vector<>();
    }

    @Override
    public Transparency getTransp()
    {
        return transparency;
    }

    /**
     * The stubs pass their own name here; it logs at debug level 7 and produces no output.
     */
    static private void reportUnimplemented(String method)
    {
        DebugLog.log (7, "Unimplemented emitter method: " + method + "\n");
    }

    //===--------------------------------------------------------------------
    // Overridden base class methods:
    //
    @Override
    public void loadFontProperties (FontFace3 fm, FontStyle2 style)
    {
        String newName = null;
        // The face must be a FontDefinition, or the cast throws ClassCastException.
        FontDefinition def = (FontDefinition)fm;
        ResourceRegistry reg = ResourceRegistry.lookup (def.familyName);

        // Picks one of three branches: not TrueType with a registry entry, then TrueType, then not
        // TrueType without an entry, which builds Type 42 names from the family.
        if (!def.useTrueType && reg != null) { // Type 1 or Type 0 selection:
            if (style.isBold() && style.isItalic()) {
                if (((String) null).length() != 0 || ((String) null).length() != 0
                        || ((String) null).length() == 0) {
                }
            } else if (style.isBold()) {
                if (((String) null).length() != 0) {
                }
            } else if (style.isItalic() && ((String) null).length() != 0) {
            } else {
                newName = def.regularFace.fontName;
            }
        } else if (def.useTrueType) {
            // Face names are tested with length(), so each one read here must be non-null; an
            // empty name falls through to the next face.
            if (style.isBold() && style.isItalic()) {
                // bi
                newName = def.boldItalicFace.fontName;
                // Tries bold italic, then bold, then italic, then regular; with the bold italic
                // and bold names empty and italic "X-I", the result is "X-I".
                if (newName.length() != 0)
                    ;
                else if ((newName = def.boldFace.fontName).length() != 0)
                    ;
                else if ((newName = def.italicFace.fontName).length() != 0)
                    ;
                else
                    newName = def.regularFace.fontName;
            } else if (style.isBold()) {
                // Bold and italic fall straight back to the regular name when their own name is
                // empty.
                newName = def.boldFace.fontName;
                if (newName.length() == 0)
                    newName = def.regularFace.fontName;
            } else if (style.isItalic()) {
                newName = def.italicFace.fontName;
                if (newName.length() == 0)
                    newName = def.regularFace.fontName;
            } else {
                newName = def.regularFace.fontName;
            }
        } else {
            // Type 42: the face name is derived from the family name.
            boolean family = false;
            // For bold italic, the post names are checked in the order boldItalicName,
            // regularName, italicName to choose "-BI", "-B" or "-I", with "-BI" if all are empty.
            // For family "Foo" with only italicName set, this gives "Foo-I"; family becomes true
            // in every case here.
            if (style.isBold() && style.isItalic()) {
                // bi
                if (def.boldItalicName.length() != 0) {
                    newName = def.familyName + "-BI";
                    family = true;
                }
                // b
                else if (def.regularName.length() != 0) {
                    newName = def.familyName + "-B";
                    family = true;
                }
                // i
                else if (def.italicName.length() != 0) {
                    newName = def.familyName + "-I";
                    family = true;
                } else {
                    newName = def.familyName + "-BI";
                    family = true;
                }
            } else if (style.isBold()) {
                // Both outcomes give "-B", and family stays false.
                if (def.regularName.length() != 0) {
                    newName = def.familyName + "-B";
                } else {
                    newName = def.familyName + "-B";
                }
            } else if (style.isItalic()) {
                if (def.italicName.length() != 0) {
                    newName = def.familyName + "-I";
                    family = true;
                } else {
                    newName = def.familyName + "-I";
                    family = true;
                }
            } else {
                newName = def.familyName;
            }

            // Writes back family as the style's bold flag: false for the bold-only and plain
            // cases, true for the italic and bold italic cases.
            style.setBold (family);
        }

        // Stores the chosen name on the style's metrics object, which must be a FontFace2.
        FontFace2 fd = (FontFace2)style.getFontMetrics();
        fd.fontName = newName;

        // When the regular face was chosen, a bold style is reset, and isItalic is then read after
        // any reset.
        if (fd.fontName.equals (def.regularFace.fontName)) {
            // regular face selected; test for reset attributes:
            if (style.isBold())
                style.reset();
            if (style.isItalic())
                style.setBold (true);
        }
    }

    @Override
    public void setRGBColor(int rgbColor)
    {
        reportUnimplemented ("setRGBCOlor");
    }

    @Override
    public void suppress (boolean disable)
    {
        // With validation skipping configured, output stays suppressed whatever value is passed.
        if (ConversionConfig.isSkipValidation())
            suppressed = true;
        else
            suppressed = disable;
    }

    @Override
    public boolean outputDisabled()
    {
        return suppressed;
    }

    @Override
    public void textOut(String str, FontStyle2 fontStyle, boolean isCID, double hot) {
        reportUnimplemented ("textOut");
    }

    //===--------------------------------------------------------------------
    // Document methods
    //
    @Override
    public void docStart()  {}

    /**
     * The page hooks only log, while docStart, docEnd and jobEnd do nothing at all.
     */
    @Override
    public void pageStart(PageInfo page, double dpix, double dpiy)
    {
        reportUnimplemented ("PageStart");
    }

    @Override
    public void pageEnd(PageInfo page)
    {
        reportUnimplemented ("PageEnd");
    }

    @Override
    public void docEnd(PageInfo job)
    {
    }

    @Override
    public void jobEnd() {}

    //===--------------------------------------------------------------------
    // Font methods
    //
    public void emitMetrics (
            NodeFactory fontNode,
            FontStyle2 fontStyle,
            boolean isCID)
    {
        reportUnimplemented ("emitMetrics");
    }

    /**
     * Builds a new FontTable on each call. The first entry wins if its family matches
     * case-insensitively ("arial" matches "Arial") and it has regular widths.
     */
    @Override
    public FontFace3 lookupFont (String name)
    {
        FontDefinition def;
        FontDefinition[] fonts = new FontTable().fonts;
        for (int i = 0; i < fonts.length; i++) {
            if (   fonts[i].familyName.equalsIgnoreCase (name)
                    && fonts[i].hasRegularWidths()) {
                // The index is set on the table entry before copying so the copy carries it;
                // binding the copy keeps bindEmitter's face changes off the table entry.
                fonts[i].fontIndex = i;
                def = fonts[i].copy();
                def.bindEmitter (this);
                return def;
            }
        }
        def = null;
        return def;
    }

    /**
     * No style matching is done here; callers get null.
     */
    @Override
    public FontFace3 matchFont(FontStyle2 style)
    {
        return null;
    }

    //===--------------------------------------------------------------------
    // Image methods
    //
    @Override
    public int[] getSupportedImageFormats()
    {
        // Returns a new array on each call, so changing it does not affect later calls.
        return new int[] {0, 2};
    }

    /**
     * Image calls only log, so the data passed in is not read.
     */
    @Override
    public void imageStart (int width, int height, ImageParams params, ImageDataProvider data)
    {
        reportUnimplemented ("ImageStart");
    }

    @Override
    public void imageBytes (byte[] pixels, int len)
    {
        reportUnimplemented ("ImageBytes");
    }

    @Override
    public void imageEnd()
    {
        reportUnimplemented ("ImageEnd");
    }

    //===--------------------------------------------------------------------
    // Graphics methods
    //
    @Override
    public void drawSimpleBox(double a, double b, double c, double d,
            double e, int f, int g) {
        // Drawing and shading calls log their own name and write nothing.
        reportUnimplemented ("drawSimpleBox");
    }

    @Override
    public void drawLine(PrecisePoint coord1, PrecisePoint coord2, boolean truth) {
        reportUnimplemented ("drawLine");
    }

    @Override
    public void drawLine(PrecisePoint coord1, PrecisePoint coord2) {
        reportUnimplemented ("drawLine");
    }

    @Override
    public void shadeGeoAxial(PrecisePoint startPnt,PrecisePoint endPnt,int color0,int color1, boolean disableShade) {
        reportUnimplemented ("shadeGeoAxial");
    }

    @Override
    public void shadeGeoRadial(PrecisePoint center,double radius,double radius_1,int color0,int color1, boolean disableShade) {
        reportUnimplemented ("shadeGeoRadial");
    }


    @Override
    public void drawWave(int a, int b, int c, double d, double e) {
        reportUnimplemented ("drawWave");
    }

    @Override
    public void drawShading (double a, double b, double c, double d, int e, boolean f, boolean g, boolean h) {
        reportUnimplemented ("drawShading");
    }

    @Override
    public void setShadingPattern(int textureIndex, double angle) {
        reportUnimplemented ("setShadingPattern");
    }

    @Override
    public void restoreRGB() {
        reportUnimplemented ("restoreFont");
    }

    /** low-level PostScript operators **/

    @Override
    public void newPath()
    {
        // Path and clipping operators only log as well.
        reportUnimplemented ("newPath");
    }

    public void clipPath()
    {
        reportUnimplemented ("clipPath");
    }

    @Override
    public void clip()
    {

        reportUnimplemented ("clip");
    }

    @Override
    public void clipSave()
    {
        reportUnimplemented ("clipSave");
    }

    @Override
    public void clipRestore()
    {
        reportUnimplemented ("clipRestore");
    }

    @Override
    public void closePath() { reportUnimplemented ("closePath"); }

    protected void restoreCurrentPoint()
    {
        reportUnimplemented ("restoreCurrentPoint");
    }

    @Override
    public void moveTo (int x, int y, boolean deferred) {
        reportUnimplemented("moveTo"); }

    @Override
    public void moveTo (int x, int y) {
        reportUnimplemented("moveTo"); }

    public void moveTo (double x, double y) { reportUnimplemented("moveTo"); }

    @Override
    public void lineTo	(int x, int y) { reportUnimplemented("lineTo"); }
    public void lineTo	(double x, double y) { reportUnimplemented("lineTo"); }
    @Override
    public void curveTo(int a, int b, int c, int d, int e, int f) { reportUnimplemented("rCurveTo"); }

    @Override
    public void rMoveTo	(int x, int y) {reportUnimplemented("rMoveTo");}
    @Override
    public void rLineTo	(int x, int y) {reportUnimplemented("rLineTo");}
    @Override
    public void rCurveTo(int x0, int y0, int x1, int y1, int x2, int y2) {
        reportUnimplemented("rCurveTo");
    }

    @Override
    public void arc(double a, double b, double c, double d, double e)
    {
        reportUnimplemented ("arc");
    }

    @Override
    public void arcn(double a, double b, double c, double d, double e) {
        reportUnimplemented("arcn"); }

    @Override
    public void arct(int x0, int y0, int x1, int y1, int radius) {
        reportUnimplemented("arct"); }

    /**
     * Transform calls keep no matrix state and only log.
     */
    @Override
    public void rotate(double angle)
    {
        reportUnimplemented ("rotate");
    }

    @Override
    public void translate	(double x, double y)
    {
        reportUnimplemented ("translate");
    }

    @Override
    public void concat (double m11, double m12, double m21, double m22,
            double tx, double ty) {
        reportUnimplemented ("concat");
    }

    @Override
    public void scale (double scaleX, double scaleY)
    {	
        reportUnimplemented ("scale");
    }

    @Override
    public void setLineWidth (double size) {

        reportUnimplemented ("setLineWidth");
    }

    @Override
    public void setNoDash ()
    {
        reportUnimplemented ("setNoDash");
    }

    @Override
    public void setDash (int dash_arr[], int dash_arr_size) 
    {
        reportUnimplemented ("setDash");
    }

    @Override
    public void setLineCap (int limit)
    {
        reportUnimplemented ("setLineCap");   	
    }

    @Override
    public void setLineJoin (int limit)
    {
        reportUnimplemented ("setLineJoin");	
    }

    /**
     * Fill, stroke and rectangle operations only log, so fillType and the coordinates are ignored.
     */
    @Override
    public void fill (int rule, int fillType)
    {
        reportUnimplemented ("fill");
    }

    @Override
    public void stroke ()
    {
        reportUnimplemented ("stroke");
    }

    @Override
    public void rectFill (double a, double b, double c, double d)
    {
        reportUnimplemented ("rectFill");
    }

    protected void rectStroke (double a, double b, double c, double d)
    {
        reportUnimplemented ("rectStroke");
    }

    @Override
    public void rectClip (double a, double b, double c, double d)
    {
        reportUnimplemented ("rectClip");
    }



    @Override
    public void circle (int radius) 
    { 
        reportUnimplemented ("circle");
    }

    /**
     * Matrix and graphics-state saves keep nothing, so nothing checks that saves and restores are
     * paired.
     */
    @Override
    public void saveMatrix(String name)
    {
        reportUnimplemented ("saveMatrix");
    }

    @Override
    public void restoreMatrix(String name)
    {
        reportUnimplemented ("restoreMatrix");
    }

    @Override
    public void scaleMatrixInDrawShape (boolean flag) {
        reportUnimplemented ("scaleMatrixInDrawShape");
    }

    @Override
    public void saveGS(String name) {
        reportUnimplemented ("saveGS");
    }

    @Override
    public void restoreGS(String name) {
        reportUnimplemented ("restoreGS");
    }

    @Override
    public void comment (String s)
    {
        reportUnimplemented ("comment");
    }

    /**
     * Loop and variable helpers only log and write no PostScript.
     */
    public void forLoopHead(double start, double end, double step)
    {

        reportUnimplemented ("forLoopHead");
    }

    public void forLoopTail()
    {
        reportUnimplemented ("forLoopTail");
    }

    @Override
    public void repeatLoopHead(int count)
    {
        reportUnimplemented ("repeatLoopHead");
    }

    @Override
    public void repeatLoopTail()
    {
        reportUnimplemented ("repeatLoopTail");
    }

    @Override
    public void setVar(String name, double value)
    {
        reportUnimplemented ("setVar");
    }

    @Override
    public void incVar(String name, double incVlaue)
    {
        reportUnimplemented ("incVar");
    }

    @Override
    public void varScale(String scaleVar, String startValue)
    {
        reportUnimplemented ("varScale");
    }

    @Override
    public void varTranslate(String langInfoVar, String startValue) {
        reportUnimplemented ("varTranslate");
    }

    /**
     * Logs only its own name, not the given string.
     */
    public void printRaw (String str){
        reportUnimplemented ("printRaw");
    }

    @Override
    public void gsave()
    {
        reportUnimplemented ("gsave");
    }

    @Override
    public void grestore()
    {
        reportUnimplemented ("grestore");
    }

    /**
     * Does nothing, and unlike the stubs around it, does not log.
     */
    public void downLoadFont(FontFace3 f){
    }

    /**
     * Width of a glyph in the style's current font metrics.
     */
    @Override
    public short glyphWidth(FontStyle2 style, char encoded)
    {
        // Delegates to the style's current metrics. With FontFace2 metrics this gives -1 for an
        // unmapped code and the last table entry for codes past the table's end.
        return style.getFontMetrics().getGlyphWidth (encoded);
    }



    @Override
    public void drawQuadrilateral(PrecisePoint a, PrecisePoint b, PrecisePoint c, PrecisePoint d, int e, int f,
            int g) {
        reportUnimplemented ("drawQuadrilateral");
    }

    /**
     * Initialize TrueType handle for the given metrics source.
     */
    public TrueTypeHandle openTTFontFile (MetricsStream src, String fileName, FontFace2 styleInfo, String tableName, String bareName)
    {
        // A null result makes FontDefinition.bindEmitter keep the face name, useTrueType and
        // styleInfo. Unless the regular face already had a handle, the faces stay separate.
        reportUnimplemented ("openTTFontFile");
        return null;
    }

    /**
     * Feed bytes from the current TrueType table to the output.
     */
    public void sendTrueTypeBytes (String tableName) 
    {
        // Logs only; no table bytes are written.
        reportUnimplemented ("sendTrueTypeBytes");
    }
}
