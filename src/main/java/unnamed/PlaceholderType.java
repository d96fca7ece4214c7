package unnamed;

/**
 * The type of a placeholder (ph).
 */
public enum PlaceholderType {
    TITLE("title"),
    BODY("body"),
    CTR_TITLE("ctrTitle"),
    SUB_TITLE("subTitle"),
    DT("dt"),
    SLD_NUM("sldNum"),
    FTR("ftr"),
    HDR("hdr"),
    OBJ("obj"),
    CHART("chart"),
    TBL("tbl"),
    CLIP_ART("clipArt"),
    DGM("dgm"),
    MEDIA("media"),
    SLD_IMG("sldImg"),
    PIC("pic");

    private final String value;

    PlaceholderType(String value) {
        this.value = value;
    }

    /**
     * Returns the XML token.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static PlaceholderType parsePlaceholderType(String value) {
        for (PlaceholderType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
