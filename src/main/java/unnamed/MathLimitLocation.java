/*
 * Maps "undOvr" and "subSup" to constants. fromString loops over values() with an exact equals and
 * throws IllegalArgumentException carrying the input when nothing matches.
 */
package unnamed;

/** The valid options for limit location: undOvr or subSup.
 *
 */
public enum MathLimitLocation {

    UND_OVR("undOvr"), SUB_SUP("subSup");
    private final String value;

    MathLimitLocation(String v) {
        value = v;
    }

    public static MathLimitLocation fromString(String v) {
        for (MathLimitLocation c : MathLimitLocation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
