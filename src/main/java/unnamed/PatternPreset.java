package unnamed;

/**
 * Fill pattern preset types.
 */
public enum PatternPreset {

    /**
     * {@code "pct5"} -- 5% density pattern.
     */
    PCT_5("pct5"),

    /**
     * {@code "pct10"} -- 10% density pattern.
     */
    PCT_10("pct10"),

    /**
     * {@code "pct20"} -- 20% density pattern.
     */
    PCT_20("pct20"),

    /**
     * {@code "pct25"} -- 25% density pattern.
     */
    PCT_25("pct25"),

    /**
     * {@code "pct30"} -- 30% density pattern.
     */
    PCT_30("pct30"),

    /**
     * {@code "pct40"} -- 40% density pattern.
     */
    PCT_40("pct40"),

    /**
     * {@code "pct50"} -- 50% density pattern.
     */
    PCT_50("pct50"),

    /**
     * {@code "pct60"} -- 60% density pattern.
     */
    PCT_60("pct60"),

    /**
     * {@code "pct70"} -- 70% density pattern.
     */
    PCT_70("pct70"),

    /**
     * {@code "pct75"} -- 75% density pattern.
     */
    PCT_75("pct75"),

    /**
     * {@code "pct80"} -- 80% density pattern.
     */
    PCT_80("pct80"),

    /**
     * {@code "pct90"} -- 90% density pattern.
     */
    PCT_90("pct90"),

    /**
     * {@code "horz"} -- Horizontal lines.
     */
    HORZ("horz"),

    /**
     * {@code "vert"} -- Vertical lines.
     */
    VERT("vert"),

    /**
     * {@code "ltHorz"} -- Light horizontal lines.
     */
    LT_HORZ("ltHorz"),

    /**
     * {@code "ltVert"} -- Light vertical lines.
     */
    LT_VERT("ltVert"),

    /**
     * {@code "dkHorz"} -- Dark horizontal lines.
     */
    DK_HORZ("dkHorz"),

    /**
     * {@code "dkVert"} -- Dark vertical lines.
     */
    DK_VERT("dkVert"),

    /**
     * {@code "narHorz"} -- Narrow horizontal lines.
     */
    NAR_HORZ("narHorz"),

    /**
     * {@code "narVert"} -- Narrow vertical lines.
     */
    NAR_VERT("narVert"),

    /**
     * {@code "dashHorz"} -- Dashed horizontal lines.
     */
    DASH_HORZ("dashHorz"),

    /**
     * {@code "dashVert"} -- Dashed vertical lines.
     */
    DASH_VERT("dashVert"),

    /**
     * {@code "cross"} -- Cross (horizontal + vertical) pattern.
     */
    CROSS("cross"),

    /**
     * {@code "dnDiag"} -- Downward diagonal pattern.
     */
    DN_DIAG("dnDiag"),

    /**
     * {@code "upDiag"} -- Upward diagonal pattern.
     */
    UP_DIAG("upDiag"),

    /**
     * {@code "ltDnDiag"} -- Light downward diagonal.
     */
    LT_DN_DIAG("ltDnDiag"),

    /**
     * {@code "ltUpDiag"} -- Light upward diagonal.
     */
    LT_UP_DIAG("ltUpDiag"),

    /**
     * {@code "dkDnDiag"} -- Dark downward diagonal.
     */
    DK_DN_DIAG("dkDnDiag"),

    /**
     * {@code "dkUpDiag"} -- Dark upward diagonal.
     */
    DK_UP_DIAG("dkUpDiag"),

    /**
     * {@code "wdDnDiag"} -- Wide downward diagonal.
     */
    WD_DN_DIAG("wdDnDiag"),

    /**
     * {@code "wdUpDiag"} -- Wide upward diagonal.
     */
    WD_UP_DIAG("wdUpDiag"),

    /**
     * {@code "dashDnDiag"} -- Dashed downward diagonal.
     */
    DASH_DN_DIAG("dashDnDiag"),

    /**
     * {@code "dashUpDiag"} -- Dashed upward diagonal.
     */
    DASH_UP_DIAG("dashUpDiag"),

    /**
     * {@code "diagCross"} -- Diagonal cross pattern.
     */
    DIAG_CROSS("diagCross"),

    /**
     * {@code "smCheck"} -- Small checkerboard.
     */
    SM_CHECK("smCheck"),

    /**
     * {@code "lgCheck"} -- Large checkerboard.
     */
    LG_CHECK("lgCheck"),

    /**
     * {@code "smGrid"} -- Small grid pattern.
     */
    SM_GRID("smGrid"),

    /**
     * {@code "lgGrid"} -- Large grid pattern.
     */
    LG_GRID("lgGrid"),

    /**
     * {@code "dotGrid"} -- Dot grid pattern.
     */
    DOT_GRID("dotGrid"),

    /**
     * {@code "smConfetti"} -- Small confetti pattern.
     */
    SM_CONFETTI("smConfetti"),

    /**
     * {@code "lgConfetti"} -- Large confetti pattern.
     */
    LG_CONFETTI("lgConfetti"),

    /**
     * {@code "horzBrick"} -- Horizontal brick pattern.
     */
    HORZ_BRICK("horzBrick"),

    /**
     * {@code "diagBrick"} -- Diagonal brick pattern.
     */
    DIAG_BRICK("diagBrick"),

    /**
     * {@code "solidDmnd"} -- Solid diamond pattern.
     */
    SOLID_DMND("solidDmnd"),

    /**
     * {@code "openDmnd"} -- Open diamond pattern.
     */
    OPEN_DMND("openDmnd"),

    /**
     * {@code "dotDmnd"} -- Dotted diamond pattern.
     */
    DOT_DMND("dotDmnd"),

    /**
     * {@code "plaid"} -- Plaid pattern.
     */
    PLAID("plaid"),

    /**
     * {@code "sphere"} -- Sphere pattern.
     */
    SPHERE("sphere"),

    /**
     * {@code "weave"} -- Weave pattern.
     */
    WEAVE("weave"),

    /**
     * {@code "divot"} -- Divot pattern.
     */
    DIVOT("divot"),

    /**
     * {@code "shingle"} -- Shingle pattern.
     */
    SHINGLE("shingle"),

    /**
     * {@code "wave"} -- Wave pattern.
     */
    WAVE("wave"),

    /**
     * {@code "trellis"} -- Trellis pattern.
     */
    TRELLIS("trellis"),

    /**
     * {@code "zigZag"} -- Zigzag pattern.
     */
    ZIG_ZAG("zigZag");

    /**
     * getXmlValue writes this token out and fromXmlValue matches it; tokens are distinct, so each
     * one parses back to the constant that produced it.
     */
    private final String xmlValue;

    PatternPreset(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Returns the XML attribute value.
     *
     * @return the raw string representation used in XML
     */
    public final String getXmlValue() {
        return xmlValue;
    }

    /**
     * Parses an XML attribute string into the corresponding enum constant.
     *
     * @param value the XML attribute value
     * @return the matching enum constant
     * @throws IllegalArgumentException if {@code value} does not match any constant
     */
    public static PatternPreset fromXmlValue(String value) {
        // values() returns a new copy on each call; with 54 constants, a miss costs 54 comparisons
        // before the throw.
        PatternPreset[] values = PatternPreset.values();
        // Percentage patterns exist only at the listed steps, "pct5" through "pct90" with 25 and
        // 75 included, so "pct15" or "pct05" has no constant and throws.
        for (int i = 0; i < values.length; i++) {
            // Exact, case-sensitive match: "zigZag" parses but "zigzag" throws, and "dnDiag"
            // parses but "dndiag" throws.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        // A null value matches no token and throws here too; there is no fallback pattern.
        throw new IllegalArgumentException(value);
    }
}
