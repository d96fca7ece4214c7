package unnamed;

/**
 * Direction of text flow in a paragraph, cell or section (w:textDirection val).
 */
public enum ValueKindA {
    TB("tb"),
    RL("rl"),
    LR("lr"),
    TB_V("tbV"),
    RL_V("rlV"),
    LR_V("lrV"),
    BT_LR("btLr"),
    LR_TB("lrTb"),
    LR_TB_V("lrTbV"),
    TB_LR_V("tbLrV"),
    TB_RL("tbRl"),
    TB_RL_V("tbRlV");

    private final String value;

    ValueKindA(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static ValueKindA fromXmlValue(String s) {
        for (ValueKindA e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
