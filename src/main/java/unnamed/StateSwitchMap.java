/*
 * Table from a JobState ordinal to the case label that PreviewJobThread.attachPreview switches on.
 * RENDERING maps to 1, COMPLETE to 2 and GENERATED to 3, while every other state keeps the array
 * default 0 and so reaches the switch's default branch.
 */
package unnamed;

public final class StateSwitchMap {
    static final int[] map;

    static {
        int[] maps = new int[JobState.values().length];
        try {
            maps[JobState.RENDERING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            maps[JobState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            maps[JobState.GENERATED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        map = maps;
    }
}
