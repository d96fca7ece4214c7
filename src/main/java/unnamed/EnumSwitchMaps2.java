/*
 * Builds lookup tables from enum ordinals to small case numbers, one array per enum, for switches
 * over CountFunction, CompareOp, TextBodyAnchor and PresentationType. Each array is sized to its
 * enum's full constant count, and only the listed constants get 1, 2, 3 and so on; every other
 * slot stays 0, which matches no numbered case. All tables are filled once in the static
 * initializer, when the class is first used.
 */
package unnamed;

final class EnumSwitchMaps2 {
    /**
     * Sized before the static block runs, unlike the other three tables, which the block assigns.
     */
    static final int[] FUNCTION_TYPE_SWITCH_MAP = new int[CountFunction.values().length];
    static final int[] FUNCTION_OPERATOR_SWITCH_MAP;
    static final int[] VERTICAL_ANCHOR_SWITCH_MAP;
    static final int[] PRESENTATION_TYPE_SWITCH_MAP;

    static {
        try {
            // Each write sits in its own try, so a constant absent from the enum at run time
            // raises NoSuchFieldError only for that slot. That slot then stays 0, and the rest
            // still fill.
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.VAR.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.CNT.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.POS_ODD.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.POS_EVEN.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.POS.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.REV_POS.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.DEPTH.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_TYPE_SWITCH_MAP[CountFunction.MAX_DEPTH.ordinal()] = 8;
        }
        catch(NoSuchFieldError ignored) {
        }
        FUNCTION_OPERATOR_SWITCH_MAP = new int[CompareOp.values().length];
        try {
            EnumSwitchMaps2.FUNCTION_OPERATOR_SWITCH_MAP[CompareOp.EQU.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_OPERATOR_SWITCH_MAP[CompareOp.GTE.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_OPERATOR_SWITCH_MAP[CompareOp.GT.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_OPERATOR_SWITCH_MAP[CompareOp.LTE.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.FUNCTION_OPERATOR_SWITCH_MAP[CompareOp.LT.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        // Only T, CTR and B get case numbers 1 to 3; any further anchor constant reads 0.
        VERTICAL_ANCHOR_SWITCH_MAP = new int[TextBodyAnchor.values().length];
        try {
            EnumSwitchMaps2.VERTICAL_ANCHOR_SWITCH_MAP[TextBodyAnchor.T.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.VERTICAL_ANCHOR_SWITCH_MAP[TextBodyAnchor.CTR.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.VERTICAL_ANCHOR_SWITCH_MAP[TextBodyAnchor.B.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        // Only NODE, SIB_TRANS and PAR_TRANS get case numbers 1 to 3; any further type constant
        // reads 0.
        PRESENTATION_TYPE_SWITCH_MAP = new int[PresentationType.values().length];
        try {
            EnumSwitchMaps2.PRESENTATION_TYPE_SWITCH_MAP[PresentationType.NODE.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.PRESENTATION_TYPE_SWITCH_MAP[PresentationType.SIB_TRANS.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            EnumSwitchMaps2.PRESENTATION_TYPE_SWITCH_MAP[PresentationType.PAR_TRANS.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
    }
}
