package unnamed;

/**
 * The bld of a diagram build (bldDgm).
 */
public enum BuildIdParser {
    WHOLE("whole"),
    DEPTH_BY_NODE("depthByNode"),
    DEPTH_BY_BRANCH("depthByBranch"),
    BREADTH_BY_NODE("breadthByNode"),
    BREADTH_BY_LVL("breadthByLvl"),
    CW("cw"),
    CW_IN("cwIn"),
    CW_OUT("cwOut"),
    CCW("ccw"),
    CCW_IN("ccwIn"),
    CCW_OUT("ccwOut"),
    IN_BY_RING("inByRing"),
    OUT_BY_RING("outByRing"),
    UP("up"),
    DOWN("down"),
    ALL_AT_ONCE("allAtOnce"),
    CUST("cust");

    private final String value;

    BuildIdParser(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static BuildIdParser parseBuildId(String value) {
        for (BuildIdParser item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
