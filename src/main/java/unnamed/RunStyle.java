package unnamed;

/**
 * The character style of a text run (font, size, attributes, colours) with the metrics the layout
 * needs: character and string widths, ascender, descender and line gap, all in twips. Font sizes
 * come as fontSize in half points (Word's w:sz), size in points or sizeTwips; the first one set
 * wins. Glyph widths come from the font's metrics table (1/1000 em) found through the drawing
 * target (GraphicsOutput.lookupFont), or from the target's glyphWidth.
 */
public class RunStyle {
    /** Share of the em a face without a metrics table rises above / falls below the baseline. */
    private static final double DEFAULT_ASCENT = 0.8;
    private static final double DEFAULT_DESCENT = 0.2;
    private static final double DEFAULT_GAP = 0.15;
    /** Styles made since the last reset, for the statistics FileConverter prints. */
    private static int styleCount;
    private static int measureCount;
    private static TextBoxSettings plainSpec;

    public FlowLayout layout;
    public FlowLayout layoutState;
    /** Command sequence number of the text the style was recorded with. */
    public int target;
    public int fontId;
    public int contentId;
    public int dependentCount;
    public int offset;

    String fontName = "Times-New-Roman";
    public String oldFont;
    public String symbolFont;
    public String format;
    private FontFace3 face;
    private String faceName;
    private RunFont font;

    public int fontSize;
    public int size;
    public int sizeTwips;
    public int charHeight;
    public int fontStyle;
    public int fontKind;
    public int color;
    public int fillColor = -1;
    public int altColor = -1;
    public int baseColor;
    public int fontColor;
    public int colorValue;
    public int rawColor;
    public int resolvedColor;
    public int underlineColor = -1;
    public int underlineStyle;
    public int verticalAlign;
    public int script;
    public int scriptPosition;
    public int schema;
    public int alignment;
    public int alignMode;
    public int breakIndex;
    public int hyphenCount;
    public int indent;
    public int rotation;
    public int tabMode;
    public int transformMode;
    /** Field the run shows: 0 none, 1 page number, 2 formatted page number, 3 counter (fieldName). */
    public int fieldType;
    /** Name of the counter a field shows (KeyedCounter). */
    public String fieldName;
    /** The .doc's "_Toc" bookmark that starts at the run, the key a TOC's PAGEREF looks up. */
    public String bookmarkName;
    /* Run properties read from binary Word files (sprm values as stored). */
    public int fontAscii;
    public int fontCharset;
    public int kerning;
    public int scaling;
    public int shadingFore;
    public int shadingBack;
    public int shadingPattern;
    public int borderSpace;
    public int colorCode = -1;
    public int colorIndex;
    public int colorKey;
    public int groupId;
    public int tableStyle;
    public int spaceAfter;
    public boolean boldComplex;
    public boolean rtl;
    public boolean tableFlag;
    public boolean paragraphEnd;

    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strike;
    public boolean strikeout;
    public boolean caps;
    public boolean smallCaps;
    public boolean smallCapsActive;
    public boolean upperCase;
    public boolean keepCase;
    public boolean hidden;
    public boolean outline;
    public boolean shadow;
    public boolean shadowed;
    public boolean embossed;
    public boolean imprint;
    public boolean complexScript;
    /** Border around the run's text (w:bdr, the .doc sprmCBrc). */
    public BorderSegment border = new BorderSegment();
    public boolean emphasis;
    public boolean forceFlag;
    public boolean inlineBullet;
    public boolean locked;
    public boolean wrapText;

    public double fontScale = 1.0;
    public double scriptScale = 1.0;
    public double ascender;
    public double descender;
    public double lineGap;
    public double extraSpacing;
    public double angle;
    public float topInset;
    public float bottomInset;
    public double spaceOffset;
    public double spaceAbove;
    public double spaceBelow;
    public float leftPad;
    public float rightPad;
    public float topPad;
    public float subOffset;
    public float superOffset;

    public RunStyle() {
        styleCount++;
    }

    public RunStyle(FlowLayout layout) {
        this();
        this.layout = layout;
        this.layoutState = layout;
    }

    public RunStyle(RunStyle other) {
        this();
        this.copyFrom(other);
    }

    /* ===================================================================== *
     * Job state
     * ===================================================================== */

    /** Forgets the counters and faces of the finished job. */
    public static void reset() {
        styleCount = 0;
        measureCount = 0;
        plainSpec = null;
    }

    /** Reports how much measuring the job took. */
    public static void finish() {
        DebugLog.logIntInt(1, "RunStyle: %d styles, %d measures\n", styleCount, measureCount);
    }

    public static void resetState() {
        reset();
    }

    /** Starts a pass over placed lines: measures are counted afresh. */
    public static void prepare() {
        measureCount = 0;
    }

    /* ===================================================================== *
     * Copies
     * ===================================================================== */

    public final void copyFrom(RunStyle o) {
        this.layout = o.layout;
        this.layoutState = o.layoutState;
        this.target = o.target;
        this.fontId = o.fontId;
        this.contentId = o.contentId;
        this.dependentCount = o.dependentCount;
        this.offset = o.offset;
        this.fontName = o.fontName;
        this.oldFont = o.oldFont;
        this.symbolFont = o.symbolFont;
        this.format = o.format;
        this.face = o.face;
        this.faceName = o.faceName;
        this.fontSize = o.fontSize;
        this.size = o.size;
        this.sizeTwips = o.sizeTwips;
        this.charHeight = o.charHeight;
        this.fontStyle = o.fontStyle;
        this.fontKind = o.fontKind;
        this.color = o.color;
        this.fillColor = o.fillColor;
        this.altColor = o.altColor;
        this.baseColor = o.baseColor;
        this.fontColor = o.fontColor;
        this.colorValue = o.colorValue;
        this.rawColor = o.rawColor;
        this.resolvedColor = o.resolvedColor;
        this.underlineColor = o.underlineColor;
        this.underlineStyle = o.underlineStyle;
        this.verticalAlign = o.verticalAlign;
        this.script = o.script;
        this.scriptPosition = o.scriptPosition;
        this.schema = o.schema;
        this.alignment = o.alignment;
        this.alignMode = o.alignMode;
        this.breakIndex = o.breakIndex;
        this.hyphenCount = o.hyphenCount;
        this.indent = o.indent;
        this.rotation = o.rotation;
        this.tabMode = o.tabMode;
        this.transformMode = o.transformMode;
        this.fieldType = o.fieldType;
        this.fieldName = o.fieldName;
        this.bookmarkName = o.bookmarkName;
        this.fontAscii = o.fontAscii;
        this.fontCharset = o.fontCharset;
        this.kerning = o.kerning;
        this.scaling = o.scaling;
        this.shadingFore = o.shadingFore;
        this.shadingBack = o.shadingBack;
        this.shadingPattern = o.shadingPattern;
        this.borderSpace = o.borderSpace;
        this.colorCode = o.colorCode;
        this.colorIndex = o.colorIndex;
        this.colorKey = o.colorKey;
        this.groupId = o.groupId;
        this.tableStyle = o.tableStyle;
        this.spaceAfter = o.spaceAfter;
        this.boldComplex = o.boldComplex;
        this.rtl = o.rtl;
        this.tableFlag = o.tableFlag;
        this.paragraphEnd = o.paragraphEnd;
        this.bold = o.bold;
        this.italic = o.italic;
        this.underline = o.underline;
        this.strike = o.strike;
        this.strikeout = o.strikeout;
        this.caps = o.caps;
        this.smallCaps = o.smallCaps;
        this.smallCapsActive = o.smallCapsActive;
        this.upperCase = o.upperCase;
        this.keepCase = o.keepCase;
        this.hidden = o.hidden;
        this.outline = o.outline;
        this.shadow = o.shadow;
        this.shadowed = o.shadowed;
        this.embossed = o.embossed;
        this.border = o.border.copy();
        this.imprint = o.imprint;
        this.complexScript = o.complexScript;
        this.emphasis = o.emphasis;
        this.forceFlag = o.forceFlag;
        this.inlineBullet = o.inlineBullet;
        this.locked = o.locked;
        this.wrapText = o.wrapText;
        this.fontScale = o.fontScale;
        this.scriptScale = o.scriptScale;
        this.ascender = o.ascender;
        this.descender = o.descender;
        this.lineGap = o.lineGap;
        this.extraSpacing = o.extraSpacing;
        this.angle = o.angle;
        this.topInset = o.topInset;
        this.bottomInset = o.bottomInset;
        this.spaceOffset = o.spaceOffset;
        this.spaceAbove = o.spaceAbove;
        this.spaceBelow = o.spaceBelow;
        this.leftPad = o.leftPad;
        this.rightPad = o.rightPad;
        this.topPad = o.topPad;
        this.subOffset = o.subOffset;
        this.superOffset = o.superOffset;
    }

    /** A copy kept by a recorded command, so later changes to this style do not reach it. */
    public final RunStyle snapshot() {
        RunStyle copy = new RunStyle(this);
        copy.contentId = this.target;
        return copy;
    }

    /** A copy with its metrics worked out, used as the layout's current metrics. */
    public final RunStyle derive() {
        RunStyle copy = new RunStyle(this);
        copy.updateMetrics();
        return copy;
    }

    public final RunStyle duplicate() {
        return new RunStyle(this);
    }

    /** A fresh style for the same layout. */
    public final RunStyle createStyle() {
        return new RunStyle(this.layout);
    }

    /** The style a run's own settings are applied over: the same font, nothing else. */
    public final RunStyle baseStyle() {
        RunStyle base = new RunStyle(this.layout);
        base.fontName = this.fontName;
        base.fontSize = this.fontSize;
        base.size = this.size;
        base.sizeTwips = this.sizeTwips;
        return base;
    }

    /** Applies base's settings to style, keeping what style sets itself (font and size). */
    public static void applyStyle(RunStyle base, RunStyle style) {
        String name = style.fontName;
        int half = style.fontSize;
        int points = style.size;
        int twips = style.sizeTwips;
        style.copyFrom(base);
        if (name != null) {
            style.setFontName(name);
        }
        if (half > 0 || points > 0 || twips > 0) {
            style.fontSize = half;
            style.size = points;
            style.sizeTwips = twips;
        }
    }

    /**
     * The layout's metrics move on from this style to the next run's p: p takes the face this style
     * has looked up when it names the same font. This style is left as it is; the lines laid out
     * with it are still drawn with it.
     */
    public final void applyFrom(RunStyle p) {
        if (p.face == null && this.face != null && this.fontName != null && this.fontName.equals(p.fontName)) {
            p.face = this.face;
            p.faceName = this.faceName;
        }
    }

    /** Settings this style leaves unset are taken from parent. */
    public final void inheritFrom(RunStyle parent) {
        if (this.fontName == null) {
            this.fontName = parent.fontName;
        }
        if (this.specifiedPointSize() <= 0.0) {
            this.fontSize = parent.fontSize;
            this.size = parent.size;
            this.sizeTwips = parent.sizeTwips;
        }
        if (this.layout == null) {
            this.layout = parent.layout;
        }
        this.updateMetrics();
    }

    /** The fill character of a tab leader is no longer pending. */
    public final void clearPending() {
        this.breakIndex = 0;
        if (this.layoutState != null) {
            TextLayoutEngine.clearFillChar(this.layoutState);
        }
    }

    /* ===================================================================== *
     * Font
     * ===================================================================== */

    public final String getFontName() {
        return this.fontName;
    }

    /** A null name keeps the current one. */
    public final void setFontName(String name) {
        if (name == null) {
            return;
        }
        if (!name.equals(this.fontName)) {
            this.face = null;
        }
        this.fontName = name;
    }

    /** The face named in a presentation's font list. */
    public final void setTypeface(String name) {
        this.setFontName(name);
    }

    /** Number format of a spreadsheet cell's text. */
    public final void setFormat(String format) {
        this.format = format;
    }

    /** 0 for a text font, 1 for a symbol font. */
    public final int getFontKind() {
        return this.symbolFont != null && this.symbolFont.equals(this.fontName) ? 1 : this.fontKind;
    }

    public final int getTransformMode() {
        return this.transformMode;
    }

    /** The face, found by name through the drawing target. */
    public final FontFace3 getFontFace() {
        if (this.fontName != null && FlowLayout.drawTarget != null && (this.face == null || !this.fontName.equals(this.faceName))) {
            this.face = FlowLayout.drawTarget.lookupFont(this.fontName);
            if (this.face == null) {
                this.face = FlowLayout.drawTarget.matchFont(this.getFont());
            }
            this.faceName = this.fontName;
        }
        return this.face;
    }

    public final FontMetricsTable getFontMetrics() {
        FontFace3 f = this.getFontFace();
        return f != null ? f.getMetrics(this.bold, this.italic) : null;
    }

    /** Style flags of the face (its descriptor); a plain text face when it has none. */
    public final TextBoxSettings getSpec() {
        FontFace3 f = this.getFontFace();
        TextBoxSettings spec = f != null ? f.getDescriptor() : null;
        if (spec == null) {
            if (plainSpec == null) {
                plainSpec = new TextBoxSettings((short) 0, (short) 0, (short) 0, (short) 0, (short) 0, new float[4],
                        false, false, false, false, 0, 0);
            }
            spec = plainSpec;
        }
        return spec;
    }

    /** Text in a face whose descriptor code is 6 to 8 (ideographic faces) breaks at any character. */
    public static boolean isWrappable(int code) {
        return code < 6 || code > 8;
    }

    /** The font as the drawing target sees it. */
    public final FontStyle2 getFont() {
        if (this.font == null) {
            this.font = new RunFont(this);
        }
        return this.font;
    }

    /* ===================================================================== *
     * Metrics (twips)
     * ===================================================================== */

    private double specifiedPointSize() {
        if (this.fontSize > 0) {
            return this.fontSize / 2.0;
        }
        if (this.size > 0) {
            return this.size;
        }
        if (this.sizeTwips > 0) {
            return this.sizeTwips / 20.0;
        }
        return 0.0;
    }

    /** The size in points the text is drawn at: 10 when none is set, scaled for sub/superscript. */
    public final double pointSize() {
        double points = this.specifiedPointSize();
        if (points <= 0.0) {
            points = 10.0;
        }
        return points * this.fontScale;
    }

    /** One em in twips. */
    private double em() {
        return this.pointSize() * 20.0;
    }

    /** Width of c in 1/1000 em. */
    private double glyphUnits(char c) {
        measureCount++;
        FontMetricsTable m = this.getFontMetrics();
        if (m != null) {
            return m.hasGlyph(c) ? m.getGlyphWidth(c) : m.getMissingWidth();
        }
        if (FlowLayout.drawTarget != null) {
            short width = FlowLayout.drawTarget.glyphWidth(this.getFont(), c);
            if (width > 0) {
                return width;
            }
        }
        // No metrics at all: half an em.
        return 500.0;
    }

    /** Ascender, descender and line gap for the current face and size. */
    public final void updateMetrics() {
        FontMetricsTable m = this.getFontMetrics();
        double em = this.em();
        if (m != null && m.getAscender() != 0) {
            this.ascender = m.getAscender() * em / 1000.0;
            this.descender = Math.abs(m.getDescender()) * em / 1000.0;
            this.lineGap = m.getLeading() * em / 1000.0;
        } else {
            this.ascender = DEFAULT_ASCENT * em;
            this.descender = DEFAULT_DESCENT * em;
            this.lineGap = DEFAULT_GAP * em;
        }
        // A line's extent above and below its baseline (TableCell.measure adds the last line's).
        this.topInset = (float) this.ascender;
        this.bottomInset = (float) (this.descender + this.lineGap);
    }

    public final double charWidth(char c) {
        char shown = this.upperCase || this.caps || this.smallCapsActive ? Character.toUpperCase(c) : c;
        double scale = this.smallCapsActive && Character.isLowerCase(c) ? 0.8 : 1.0;
        return this.glyphUnits(shown) * this.em() * scale / 1000.0 + this.extraSpacing;
    }

    public final double glyphWidth(char c) {
        return this.charWidth(c);
    }

    public final float getCharWidth(char c) {
        return (float) this.charWidth(c);
    }

    /**
     * Width of the text. With trim set, trailing spaces do not count.
     */
    public final double measureWidth(String text, boolean trim) {
        if (text == null) {
            return 0.0;
        }
        int end = text.length();
        if (trim) {
            while (end > 0 && text.charAt(end - 1) == ' ') {
                end--;
            }
        }
        double width = 0.0;
        for (int i = 0; i < end; i++) {
            width += this.charWidth(text.charAt(i));
        }
        return width;
    }

    public final double measure(String text, boolean trim) {
        return this.measureWidth(text, trim);
    }

    public final double stringWidth(String text, boolean trim) {
        return this.measureWidth(text, trim);
    }

    public final double measureString(String text) {
        return this.measureWidth(text, false);
    }

    /** Height of one line of this style. */
    public final float getLineHeight() {
        if (this.ascender == 0.0 && this.descender == 0.0) {
            this.updateMetrics();
        }
        return (float) (this.ascender + this.descender + this.lineGap);
    }

    /** Advance of one character cell in vertical text: the em. */
    public final double getSpacing() {
        return this.em();
    }

    /**
     * A character TextLayoutEngine measures only with the rest of its word and does not check
     * against the line end by itself. Widths here add up character by character, so there is none:
     * each character is checked before it is placed, and breakPenalty takes the break back to the
     * start of the word.
     */
    public static boolean isWordChar(FlowLayout layout, char c) {
        return false;
    }

    public final String describe() {
        return this.fontName + " " + this.pointSize() + "pt" + (this.bold ? " bold" : "") + (this.italic ? " italic" : "")
                + (this.underline ? " underline" : "") + String.format(" color=0x%06x", this.color & 0xffffff);
    }

    /* ===================================================================== *
     * Drawing
     * ===================================================================== */

    /**
     * Draws text of the line at its position (baseline) on the drawing target, with underline
     * and strike-through as set.
     */
    public final void paint(LineBox line, String text) {
        GraphicsOutput out = FlowLayout.drawTarget;
        if (out == null || out.outputDisabled() || this.hidden) {
            return;
        }
        String shown = this.upperCase || this.caps ? text.toUpperCase() : text;
        FontFace3 f = this.getFontFace();
        if (f != null) {
            out.loadFontProperties(f, this.getFont());
        }
        out.setRGBColor(this.color);
        double y = line.position.y;
        if (this.scriptPosition != 0) {
            y -= this.scriptPosition * 10.0;
        }
        out.moveTo((int) Math.round(line.position.x), (int) Math.round(y));
        out.textOut(shown, this.getFont(), false, line.width);
        if (this.underline || this.strike || this.strikeout) {
            double width = this.measureWidth(shown, this.underline);
            out.setLineWidth(Math.max(1.0, this.em() / 20.0));
            if (this.underline) {
                double uy = y + this.descender / 2.0;
                out.setRGBColor(this.underlineColor != -1 ? this.underlineColor : this.color);
                out.drawLine(new PrecisePoint(line.position.x, uy), new PrecisePoint(line.position.x + width, uy));
            }
            if (this.strike || this.strikeout) {
                double sy = y - this.ascender / 3.0;
                out.setRGBColor(this.color);
                out.drawLine(new PrecisePoint(line.position.x, sy), new PrecisePoint(line.position.x + width, sy));
            }
        }
    }

    /** The font of a style as handed to GraphicsOutput (textOut, loadFontProperties, glyphWidth). */
    private static final class RunFont implements FontStyle2 {
        private final RunStyle style;

        RunFont(RunStyle style) {
            this.style = style;
        }

        @Override
        public void setBold(boolean value) {
            this.style.bold = value;
        }

        @Override
        public boolean isBold() {
            return this.style.bold;
        }

        @Override
        public void setItalic(boolean value) {
            this.style.italic = value;
        }

        @Override
        public boolean isItalic() {
            return this.style.italic;
        }

        @Override
        public String getFamilyName() {
            return this.style.fontName;
        }

        @Override
        public FontFace3 getFontFace() {
            return this.style.face;
        }

        @Override
        public FontMetricsTable getFontMetrics() {
            return this.style.face != null ? this.style.face.getMetrics(this.style.bold, this.style.italic) : null;
        }

        /** Size in points. */
        @Override
        public double getFontSize() {
            return this.style.pointSize();
        }

        /** Ascent in twips. */
        @Override
        public int getAscent() {
            if (this.style.ascender == 0.0) {
                this.style.updateMetrics();
            }
            return (int) Math.round(this.style.ascender);
        }

        @Override
        public int getDescent() {
            if (this.style.descender == 0.0) {
                this.style.updateMetrics();
            }
            return (int) Math.round(this.style.descender);
        }

        @Override
        public boolean isUnderlined() {
            return this.style.underline;
        }

        @Override
        public boolean isStrikethrough() {
            return this.style.strike || this.style.strikeout;
        }

        @Override
        public boolean isOutlined() {
            return this.style.outline;
        }

        /** A face whose metrics give all glyphs one width. */
        @Override
        public boolean isFixedWidth() {
            FontMetricsTable m = this.getFontMetrics();
            return m != null && m.getGlyphWidth('i') == m.getGlyphWidth('m');
        }

        @Override
        public void reset() {
            this.style.face = null;
            this.style.faceName = null;
        }

        @Override
        public double measureWidth(String text, boolean trim) {
            return this.style.measureWidth(text, trim);
        }
    }
}
