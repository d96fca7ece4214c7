/*
 * Builds two static lookup tables indexed by enum ordinal. COLUMN, PAGE and TEXT_WRAPPING of
 * BreakKind get 1 to 3, and ALL, LEFT, NONE and RIGHT of BreakClear get 1 to 4; every other slot
 * stays 0. Each store catches NoSuchFieldError, so a constant absent at run time leaves its slot 0
 * instead of stopping class initialization.
 */
package unnamed;

final class SwitchMapHolder {
    static final int[] SWITCH_MAP_1 = new int[BreakKind.values().length];
    static final int[] SWITCH_MAP_2;

    static {
        try {
            SWITCH_MAP_1[BreakKind.COLUMN.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP_1[BreakKind.PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP_1[BreakKind.TEXT_WRAPPING.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        SWITCH_MAP_2 = new int[BreakClear.values().length];
        try {
            SWITCH_MAP_2[BreakClear.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP_2[BreakClear.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP_2[BreakClear.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP_2[BreakClear.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
    }
}
