package unnamed;

/**
 * Turns the values of WordprocessingML and VML attributes into the codes the layout keeps, which
 * are those of the binary formats the same model is read from: Word's binary codes (border types
 * as BorderSegment draws them, shading patterns, justification, tab alignment and leaders, frame
 * wrapping and drop caps) and Office Drawing's shape property values (arrow heads, line ends and
 * styles, fill types, connector styles, dashing). Positions relative to a frame use the VmlStyle
 * REFERENCE_ and ALIGNMENT_ codes.
 */
public final class BinaryCodeConverter {

    private BinaryCodeConverter() {
    }

    // Word codes

    /**
     * Word's border code: 0 none, 1 single, 2 thick, 3 double, 6 dotted, 7 dashed, 8 dot-dash,
     * 9 dot-dot-dash, 10 triple, 11 to 19 the thin-thick kinds, 20 wave, 21 double wave, 22 dash
     * small gap, 23 dash-dot stroked, 24 emboss, 25 engrave, 26 outset, 27 inset, 64 on the art
     * borders in their order, 255 nil.
     */
    public static int convert(BorderType type) {
        switch (type) {
            case NIL:
                return 255;
            case NONE:
                return 0;
            case SINGLE:
                return 1;
            case THICK:
                return 2;
            case DOUBLE:
                return 3;
            case CUSTOM:
                return 1;
            default:
                break;
        }
        int ordinal = type.ordinal();
        if (ordinal <= BorderType.INSET.ordinal()) {
            // dotted (6) through inset (27) follow in the enum's order
            return ordinal - BorderType.DOTTED.ordinal() + 6;
        }
        return ordinal - BorderType.APPLES.ordinal() + 64;
    }

    /**
     * A table cell's vertical alignment: 0 top, 1 centre, 2 bottom; "both" is laid out from the top.
     */
    public static int convert(VerticalJustification justification) {
        switch (justification) {
            case CENTER:
                return 1;
            case BOTTOM:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Word's font alignment of a paragraph (w:textAlignment): 0 top, 1 centre, 2 baseline,
     * 3 bottom, 4 auto.
     */
    public static int toInt(AlignmentValue alignment) {
        switch (alignment) {
            case TOP:
                return 0;
            case CENTER:
                return 1;
            case BASELINE:
                return 2;
            case BOTTOM:
                return 3;
            default:
                return 4;
        }
    }

    /**
     * A run's highlight as a colour (0x00BBGGRR); none or no highlight gives -1.
     */
    public static int toHighlightColor(HighlightColor color) {
        return color == null ? -1 : color.toColorRef();
    }

    /**
     * Vertical alignment of a run: 0 baseline, 1 superscript, 2 subscript.
     */
    public static int toVerticalAlignment(VerticalAlignKind kind) {
        return kind == null ? 0 : kind.ordinal();
    }

    /**
     * Word's section break code: 0 continuous, 1 new column, 2 new page, 3 even page, 4 odd page.
     */
    public static int convert(SectionStartType type) {
        return type.ordinal();
    }

    /**
     * The frame a horizontal position counts from (VmlStyle.REFERENCE_ codes).
     */
    public static int convert(HRelativeFrom from) {
        switch (from) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            case COLUMN:
                return VmlStyle.REFERENCE_TEXT;
            case CHARACTER:
                return VmlStyle.REFERENCE_CHAR;
            case LEFT_MARGIN:
                return VmlStyle.REFERENCE_LEFT_MARGIN;
            case RIGHT_MARGIN:
                return VmlStyle.REFERENCE_RIGHT_MARGIN;
            case INSIDE_MARGIN:
                return VmlStyle.REFERENCE_INSIDE_MARGIN;
            default:
                return VmlStyle.REFERENCE_OUTSIDE_MARGIN;
        }
    }

    /**
     * The frame a VML shape's horizontal position counts from (w10:anchorx), as
     * VmlStyle.REFERENCE_ codes.
     */
    public static int convert(HorizontalAnchor anchor) {
        switch (anchor) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            case TEXT:
                return VmlStyle.REFERENCE_TEXT;
            default:
                return VmlStyle.REFERENCE_CHAR;
        }
    }

    /**
     * The frame a VML shape's vertical position counts from (w10:anchory), as
     * VmlStyle.REFERENCE_ codes.
     */
    public static int convert(VerticalAnchor anchor) {
        switch (anchor) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            case TEXT:
                return VmlStyle.REFERENCE_TEXT;
            default:
                return VmlStyle.REFERENCE_LINE;
        }
    }

    /**
     * The frame a vertical position counts from (VmlStyle.REFERENCE_ codes).
     */
    public static int convert(VRelativeFrom from) {
        switch (from) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            case PARAGRAPH:
                return VmlStyle.REFERENCE_TEXT;
            case LINE:
                return VmlStyle.REFERENCE_LINE;
            case TOP_MARGIN:
                return VmlStyle.REFERENCE_TOP_MARGIN;
            case BOTTOM_MARGIN:
                return VmlStyle.REFERENCE_BOTTOM_MARGIN;
            case INSIDE_MARGIN:
                return VmlStyle.REFERENCE_INSIDE_MARGIN;
            default:
                return VmlStyle.REFERENCE_OUTSIDE_MARGIN;
        }
    }

    /**
     * Word's shading pattern code: 0 clear, 1 solid, 2 to 13 the percentages 5 to 90, 14 to 25 the
     * stripes and crosses, 37 to 60 the finer percentages, 0xFFFF nil.
     */
    public static int convert(ShadingKind kind) {
        switch (kind) {
            case NIL:
                return 0xFFFF;
            case CLEAR:
                return 0;
            case SOLID:
                return 1;
            case PCT_5:
                return 2;
            case PCT_10:
                return 3;
            case PCT_20:
                return 4;
            case PCT_25:
                return 5;
            case PCT_30:
                return 6;
            case PCT_40:
                return 7;
            case PCT_50:
                return 8;
            case PCT_60:
                return 9;
            case PCT_70:
                return 10;
            case PCT_75:
                return 11;
            case PCT_80:
                return 12;
            case PCT_90:
                return 13;
            case HORZ_STRIPE:
                return 14;
            case VERT_STRIPE:
                return 15;
            case REVERSE_DIAG_STRIPE:
                return 16;
            case DIAG_STRIPE:
                return 17;
            case HORZ_CROSS:
                return 18;
            case DIAG_CROSS:
                return 19;
            case THIN_HORZ_STRIPE:
                return 20;
            case THIN_VERT_STRIPE:
                return 21;
            case THIN_REVERSE_DIAG_STRIPE:
                return 22;
            case THIN_DIAG_STRIPE:
                return 23;
            case THIN_HORZ_CROSS:
                return 24;
            case THIN_DIAG_CROSS:
                return 25;
            case PCT_12:
                return 37;
            case PCT_15:
                return 38;
            case PCT_35:
                return 43;
            case PCT_37:
                return 44;
            case PCT_45:
                return 46;
            case PCT_55:
                return 49;
            case PCT_62:
                return 51;
            case PCT_65:
                return 52;
            case PCT_85:
                return 57;
            case PCT_87:
                return 58;
            default:
                return 60;
        }
    }

    public static int toInt(ShadingKind kind) {
        return convert(kind);
    }

    public static int toShadingPattern(ShadingKind kind) {
        return convert(kind);
    }

    /**
     * Word's table justification: 0 left, 1 centre, 2 right.
     */
    public static int convert(AlignmentType jc) {
        switch (jc) {
            case CENTER:
                return 1;
            case END:
            case RIGHT:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * A floating table's horizontal alignment as Word's table justification: 0 left (and
     * inside), 1 centre, 2 right (and outside).
     */
    public static int convert(FloatingHorizontalAlignment alignment) {
        switch (alignment) {
            case CENTER:
                return 1;
            case RIGHT:
            case OUTSIDE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Word's underline code, as UnderlineStyles gives it for the binary names: 0 none, 1 single,
     * 2 words, 3 double, 4 dotted, 6 thick, 7 dash, 9 dot-dash, 10 dot-dot-dash, 11 wave, 20 to
     * 27 the heavy kinds, 39 long dash, 43 double wave, 55 heavy long dash.
     */
    public static int toUnderlineStyle(UnderlineType type) {
        switch (type) {
            case SINGLE:
                return 1;
            case WORDS:
                return 2;
            case DOUBLE:
                return 3;
            case DOTTED:
                return 4;
            case THICK:
                return 6;
            case DASH:
                return 7;
            case DOT_DASH:
                return 9;
            case DOT_DOT_DASH:
                return 10;
            case WAVE:
                return 11;
            case DOTTED_HEAVY:
                return 20;
            case DASHED_HEAVY:
                return 23;
            case DASH_DOT_HEAVY:
                return 25;
            case DASH_DOT_DOT_HEAVY:
                return 26;
            case WAVY_HEAVY:
                return 27;
            case DASH_LONG:
                return 39;
            case WAVY_DOUBLE:
                return 43;
            case DASH_LONG_HEAVY:
                return 55;
            default:
                return 0;
        }
    }

    /**
     * Word's paragraph justification: 0 left, 1 centre, 2 right, 3 both, 4 distribute, 5, 7 and 8
     * the medium, high and low kashida, 9 Thai distribute. A number tab aligns as the start.
     */
    public static int toInt(JustificationType jc) {
        switch (jc) {
            case CENTER:
                return 1;
            case END:
            case RIGHT:
                return 2;
            case BOTH:
                return 3;
            case DISTRIBUTE:
                return 4;
            case MEDIUM_KASHIDA:
                return 5;
            case HIGH_KASHIDA:
                return 7;
            case LOW_KASHIDA:
                return 8;
            case THAI_DISTRIBUTE:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Word's tab alignment: 0 left, 1 centre, 2 right, 3 decimal, 4 bar, 6 list; -1 for clear,
     * which removes the stop.
     */
    public static int toInt(TabAlignment alignment) {
        switch (alignment) {
            case CLEAR:
                return -1;
            case CENTER:
                return 1;
            case END:
            case RIGHT:
                return 2;
            case DECIMAL:
                return 3;
            case BAR:
                return 4;
            case NUM:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Word's tab leader: 0 none, 1 dots, 2 hyphens, 3 underscores, 4 heavy, 5 middle dots.
     */
    public static int toInt(TabLeader leader) {
        return leader.ordinal();
    }

    /**
     * Word's frame wrapping: 0 auto, 1 not beside, 2 around, 3 none, 4 tight, 5 through.
     */
    public static int toInt(TextWrapping wrap) {
        switch (wrap) {
            case NOT_BESIDE:
                return 1;
            case AROUND:
                return 2;
            case NONE:
                return 3;
            case TIGHT:
                return 4;
            case THROUGH:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Word's drop cap style: 0 none, 1 dropped, 2 in the margin.
     */
    public static int toInt(DropCapType type) {
        return type.ordinal();
    }

    /**
     * Word's character compression: 0 none, 1 punctuation, 2 punctuation and kana.
     */
    public static int toInt(CompressionMode mode) {
        return mode.ordinal();
    }

    /**
     * The frame a frame's horizontal position counts from (VmlStyle.REFERENCE_ codes).
     */
    public static int toInt(PositionBase base) {
        switch (base) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            default:
                return VmlStyle.REFERENCE_TEXT;
        }
    }

    /**
     * The frame a frame's vertical position counts from (VmlStyle.REFERENCE_ codes).
     */
    public static int toInt(PositionAnchor anchor) {
        switch (anchor) {
            case MARGIN:
                return VmlStyle.REFERENCE_MARGIN;
            case PAGE:
                return VmlStyle.REFERENCE_PAGE;
            default:
                return VmlStyle.REFERENCE_TEXT;
        }
    }

    /**
     * A horizontal alignment (VmlStyle.ALIGNMENT_ codes).
     */
    public static int toInt(FloatingHorizontalAlignment alignment) {
        switch (alignment) {
            case LEFT:
                return VmlStyle.ALIGNMENT_LEFT;
            case CENTER:
                return VmlStyle.ALIGNMENT_CENTER;
            case RIGHT:
                return VmlStyle.ALIGNMENT_RIGHT;
            case INSIDE:
                return VmlStyle.ALIGNMENT_INSIDE;
            default:
                return VmlStyle.ALIGNMENT_OUTSIDE;
        }
    }

    /**
     * A vertical alignment (VmlStyle.ALIGNMENT_ codes); inline is no alignment (absolute).
     */
    public static int toInt(FloatingPosition position) {
        switch (position) {
            case TOP:
                return VmlStyle.ALIGNMENT_TOP;
            case CENTER:
                return VmlStyle.ALIGNMENT_CENTER;
            case BOTTOM:
            case BOT:
                return VmlStyle.ALIGNMENT_BOTTOM;
            case INSIDE:
                return VmlStyle.ALIGNMENT_INSIDE;
            case OUTSIDE:
                return VmlStyle.ALIGNMENT_OUTSIDE;
            default:
                return VmlStyle.ALIGNMENT_ABSOLUTE;
        }
    }

    // Fields

    /**
     * The bookmark a PAGEREF instruction names: "PAGEREF _Toc123 \h" gives "_Toc123"; null
     * when the instruction names none.
     */
    public static String extractBookmark(String instruction) {
        int at = instruction.indexOf("PAGEREF");
        if (at < 0) {
            return null;
        }
        String rest = instruction.substring(at + "PAGEREF".length()).trim();
        if (rest.startsWith("\"")) {
            int end = rest.indexOf('"', 1);
            return end > 0 ? rest.substring(1, end) : rest.substring(1);
        }
        int end = 0;
        while (end < rest.length() && !Character.isWhitespace(rest.charAt(end)) && rest.charAt(end) != '\\') {
            end++;
        }
        return end > 0 ? rest.substring(0, end) : null;
    }

    /**
     * A page or note number in a number format. Formats without a writing of their own here give
     * decimal digits.
     */
    public static String format(NumberingFormat format, int number) {
        switch (format) {
            case UPPER_ROMAN:
                return UnitConverter.toRoman(number, true);
            case LOWER_ROMAN:
                return UnitConverter.toRoman(number, false);
            case UPPER_LETTER:
                return UnitConverter.toLetters(number, true);
            case LOWER_LETTER:
                return UnitConverter.toLetters(number, false);
            case DECIMAL_ZERO:
                return number >= 0 && number < 10 ? "0" + number : Integer.toString(number);
            case HEX:
                return Integer.toHexString(number).toUpperCase();
            case NUMBER_IN_DASH:
                return "- " + number + " -";
            case CHICAGO:
                return chicago(number);
            case NONE:
                return "";
            default:
                return Integer.toString(number);
        }
    }

    /** *, †, ‡, § and again doubled, tripled... */
    private static String chicago(int number) {
        if (number < 1) {
            return Integer.toString(number);
        }
        char symbol = "*\u2020\u2021\u00A7".charAt((number - 1) % 4);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= (number - 1) / 4; i++) {
            text.append(symbol);
        }
        return text.toString();
    }

    // VML values

    /**
     * A VML boolean: "t", "true", "on" and "1" (any case) are true.
     */
    public static boolean parseBool(String value) {
        String v = value.trim();
        return v.equalsIgnoreCase("t") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("on") || v.equals("1");
    }

    public static boolean parseBool(BooleanValue value) {
        return value == BooleanValue.T || value == BooleanValue._TRUE_;
    }

    /**
     * A colour as RgbColorValue.parseColor reads it.
     */
    public static int parseColorRef(String value) {
        return RgbColorValue.parseColor(value.trim());
    }

    /**
     * A VML fraction in 16.16 fixed point: "0.5" and "32768f" (a suffix f counts 1/65536) both
     * give 32768.
     */
    public static int parseFraction(String value) {
        String v = value.trim();
        if (v.endsWith("f")) {
            return (int) Double.parseDouble(v.substring(0, v.length() - 1));
        }
        return (int) Math.round(Double.parseDouble(v) * 65536.0);
    }

    /**
     * A crop margin: a fraction of the picture (16.16 fixed point) when fraction is set, else a
     * length in twips.
     */
    public static int parseMargin(String value, boolean fraction) {
        return fraction ? parseFraction(value) : (int) new EmuLength(value.trim()).getTwips();
    }

    /**
     * Comma-separated integers (VML adjustments and wrap points); an empty or unreadable entry
     * gives missing.
     */
    public static int[] parseIntArray(String value, int missing) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", -1);
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.endsWith("f")) {
                part = part.substring(0, part.length() - 1);
            }
            try {
                numbers[i] = part.length() == 0 ? missing : (int) Double.parseDouble(part);
            } catch (NumberFormatException e) {
                numbers[i] = missing;
            }
        }
        return numbers;
    }

    /**
     * Office Drawing's line dashing: 0 solid, 1 short dash, 2 short dot, 3 short dash-dot,
     * 4 short dash-dot-dot, 5 dot, 6 dash, 7 long dash, 8 dash-dot, 9 long dash-dot, 10 long
     * dash-dot-dot. Unknown names are solid.
     */
    public static int parseDashStyle(String value) {
        String[] names = {"solid", "shortdash", "shortdot", "shortdashdot", "shortdashdotdot", "dot", "dash",
            "longdash", "dashdot", "longdashdot", "longdashdotdot"};
        String v = value.trim();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(v)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Office Drawing's connector style: 0 straight, 1 bent, 2 curved, 3 none.
     */
    public static int parseConnector(ConnectorType type) {
        switch (type) {
            case STRAIGHT:
                return 0;
            case ELBOW:
                return 1;
            case CURVED:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Office Drawing's arrow head: 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open.
     */
    public static int parseEnum(ArrowType type) {
        switch (type) {
            case BLOCK:
                return 1;
            case CLASSIC:
                return 2;
            case DIAMOND:
                return 3;
            case OVAL:
                return 4;
            case OPEN:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Office Drawing's arrow length: 0 short, 1 medium, 2 long.
     */
    public static int parseEnum(Length length) {
        return length.ordinal();
    }

    /**
     * Office Drawing's arrow width: 0 narrow, 1 medium, 2 wide.
     */
    public static int parseEnum(PenWidth width) {
        return width.ordinal();
    }

    /**
     * Office Drawing's line end cap: 0 round, 1 square, 2 flat.
     */
    public static int parseEnum(LineCap cap) {
        switch (cap) {
            case ROUND:
                return 0;
            case SQUARE:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Office Drawing's compound line: 0 single, 1 double, 2 thick-thin, 3 thin-thick, 4 triple.
     */
    public static int parseEnum(CompoundLine line) {
        switch (line) {
            case THIN_THIN:
                return 1;
            case THICK_THIN:
                return 2;
            case THIN_THICK:
                return 3;
            case THICK_BETWEEN_THIN:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Office Drawing's fill type (as FillStyle paints it): 0 solid, 1 pattern, 2 tile, 3 picture,
     * 5 radial (centre) shade, 7 linear (scaled) shade.
     */
    public static int parseEnum(FillType type) {
        switch (type) {
            case PATTERN:
                return 1;
            case TILE:
                return 2;
            case FRAME:
                return 3;
            case GRADIENT_RADIAL:
                return 5;
            case GRADIENT:
                return 7;
            default:
                return 0;
        }
    }

    public static int parseEnum(HRelativeFrom from) {
        return convert(from);
    }

    public static int parseEnum(VRelativeFrom from) {
        return convert(from);
    }
}
