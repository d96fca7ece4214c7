package unnamed;

/**
 * Predefined slide layout types.
 */
public enum SlideLayoutType {
    /** Title slide. */
    TITLE("title"),

    /** Text only layout. */
    TX("tx"),

    /** Two columns of text. */
    TWO_COL_TX("twoColTx"),

    /** Table only. */
    TBL("tbl"),

    TX_AND_CHART("txAndChart"),

    CHART_AND_TX("chartAndTx"),

    DGM("dgm"),

    /** Chart only. */
    CHART("chart"),

    TX_AND_CLIP_ART("txAndClipArt"),

    CLIP_ART_AND_TX("clipArtAndTx"),

    /** Title only layout. */
    TITLE_ONLY("titleOnly"),

    /** Blank. */
    BLANK("blank"),

    /** Object with a caption text. */
    TX_AND_OBJ("txAndObj"),

    /** Caption text with an object. */
    OBJ_AND_TX("objAndTx"),

    /** Object only. */
    OBJ_ONLY("objOnly"),

    /** Object only. */
    OBJ("obj"),

    /** Media with caption text. */
    TX_AND_MEDIA("txAndMedia"),

    /** Caption text with media. */
    MEDIA_AND_TX("mediaAndTx"),

    /** Object over text. */
    OBJ_OVER_TX("objOverTx"),

    /** Text over object. */
    TX_OVER_OBJ("txOverObj"),

    /** Two objects with a caption text. */
    TX_AND_TWO_OBJ("txAndTwoObj"),

    /** Two objects with a caption text. */
    TWO_OBJ_AND_TX("twoObjAndTx"),

    TWO_OBJ_OVER_TX("twoObjOverTx"),

    FOUR_OBJ("fourObj"),

    /** Vertical text. */
    VERT_TX("vertTx"),

    /** Vertical text and clip art. */
    CLIP_ART_AND_VERT_TX("clipArtAndVertTx"),

    /** A vertical title and text. */
    VERT_TITLE_AND_TX("vertTitleAndTx"),

    VERT_TITLE_AND_TX_OVER_CHART("vertTitleAndTxOverChart"),

    /** Two objects. */
    TWO_OBJ("twoObj"),

    /** Object and two objects. */
    OBJ_AND_TWO_OBJ("objAndTwoObj"),

    /** Two objects and object. */
    TWO_OBJ_AND_OBJ("twoObjAndObj"),

    /** Custom layout. */
    CUST("cust"),

    /** Section header. */
    SEC_HEAD("secHead"),

    /** Two text and two objects. */
    TWO_TX_TWO_OBJ("twoTxTwoObj"),

    /** Object and caption. */
    OBJ_TX("objTx"),

    /** Picture and caption. */
    PIC_TX("picTx");

    /**
     * Looks up a layout by its exact, case-sensitive XML name; an unknown, differently cased or
     * null name throws IllegalArgumentException with the name.
     */
    public static SlideLayoutType fromXmlName(String name) {
        SlideLayoutType[] types = SlideLayoutType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            SlideLayoutType t = types[i];
            // The first match in declaration order wins.
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private SlideLayoutType(String xmlName) {
        this.xmlName = xmlName;
    }

    /**
     * Must stay distinct across constants: OBJ_ONLY and OBJ share a description but differ here,
     * and a duplicate would make the later constant unreachable.
     */
    private final String xmlName;
}
