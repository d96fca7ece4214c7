/*
 * Maps XML node-type names such as clickEffect, mainSeq and tmRoot to constants through
 * fromXmlName.
 */
package unnamed;

/**
 * Unique object that identifies type of timing node.
 */
public enum TimingNodeType {
    CLICK_EFFECT("clickEffect"),

    WITH_EFFECT("withEffect"),

    AFTER_EFFECT("afterEffect"),

    MAIN_SEQ("mainSeq"),

    INTERACTIVE_SEQ("interactiveSeq"),

    CLICK_PAR("clickPar"),

    WITH_GROUP("withGroup"),

    AFTER_GROUP("afterGroup"),

    TM_ROOT("tmRoot");

    /**
     * Scans a copy of values() in declaration order, comparing labels case-sensitively; "mainseq"
     * or null matches nothing and throws IllegalArgumentException carrying the name.
     */
    public static TimingNodeType fromXmlName(String name) {
        TimingNodeType[] types = TimingNodeType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            TimingNodeType t = types[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private TimingNodeType(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
