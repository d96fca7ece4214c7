/*
 * Maps each SmartArt constraint type to its XML token and back. getName and getXmlValue both
 * return the same stored token, and fromString searches the constants for one whose token matches.
 */
package unnamed;

/**
 * The type of a SmartArt constraint or rule (constr, rule): the layout value it sets.
 */
public enum ScalingType {
    NONE("none"),
    ALIGN_OFF("alignOff"),
    BEG_MARG("begMarg"),
    BEND_DIST("bendDist"),
    BEG_PAD("begPad"),
    B("b"),
    B_MARG("bMarg"),
    B_OFF("bOff"),
    CTR_X("ctrX"),
    CTR_XOFF("ctrXOff"),
    CTR_Y("ctrY"),
    CTR_YOFF("ctrYOff"),
    CONN_DIST("connDist"),
    DIAM("diam"),
    END_MARG("endMarg"),
    END_PAD("endPad"),
    H("h"),
    H_AR_H("hArH"),
    H_OFF("hOff"),
    L("l"),
    L_MARG("lMarg"),
    L_OFF("lOff"),
    R("r"),
    R_MARG("rMarg"),
    R_OFF("rOff"),
    PRIM_FONT_SZ("primFontSz"),
    PYRA_ACCT_RATIO("pyraAcctRatio"),
    SEC_FONT_SZ("secFontSz"),
    SIB_SP("sibSp"),
    SEC_SIB_SP("secSibSp"),
    SP("sp"),
    STEM_THICK("stemThick"),
    T("t"),
    T_MARG("tMarg"),
    T_OFF("tOff"),
    USER_A("userA"),
    USER_B("userB"),
    USER_C("userC"),
    USER_D("userD"),
    USER_E("userE"),
    USER_F("userF"),
    USER_G("userG"),
    USER_H("userH"),
    USER_I("userI"),
    USER_J("userJ"),
    USER_K("userK"),
    USER_L("userL"),
    USER_M("userM"),
    USER_N("userN"),
    USER_O("userO"),
    USER_P("userP"),
    USER_Q("userQ"),
    USER_R("userR"),
    USER_S("userS"),
    USER_T("userT"),
    USER_U("userU"),
    USER_V("userV"),
    USER_W("userW"),
    USER_X("userX"),
    USER_Y("userY"),
    USER_Z("userZ"),
    W("w"),
    W_AR_H("wArH"),
    W_OFF("wOff");

    /**
     * The token as written in the XML, for example "ctrXOff" for CTR_XOFF; it is set once by the
     * constructor.
     */
    private final String value;

    ScalingType(String value) {
        this.value = value;
    }

    /**
     * Returns the XML token.
     */
    public final String getName() {
        return value;
    }

    /**
     * Returns the XML token.
     */
    public final String getXmlValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ScalingType fromString(String value) {
        // A linear scan in declaration order; values() builds a fresh array on each call, and the
        // scan stops at the first constant whose token matches.
        for (ScalingType item : values()) {
            // Comparison is on the token, not the constant name: "bOff" returns B_OFF, while
            // "B_OFF" matches nothing.
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
