package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage counters for the converters: each parser keeps one count per message or feature name it
 * may meet (unsupported records, missing features, warnings). A new counter array has one zero
 * slot per name and is registered with its names, so that the counts met during a job can be
 * logged when the job ends.
 */
public final class ArrayUtils {
    private static List registeredNames;
    private static List registeredCounts;

    private ArrayUtils() {
    }

    /**
     * Returns a zeroed counter array with one slot per name, registered for the next report.
     */
    public static synchronized int[] newCounters(String[] names) {
        ensureInitialized();
        int[] counts = new int[names.length];
        registeredNames.add(names);
        registeredCounts.add(counts);
        return counts;
    }

    public static int[] createCounters(String[] names) {
        return newCounters(names);
    }

    public static int[] newIntArray(String[] names) {
        return newCounters(names);
    }

    public static int[] toIntArray(String[] names) {
        return newCounters(names);
    }

    public static int[] toHashes(String[] names) {
        return newCounters(names);
    }

    public static int[] toIdCache(String[] names) {
        return newCounters(names);
    }

    public static int[] zerosLike(String[] names) {
        return newCounters(names);
    }

    /**
     * Creates the registry when no counter has been registered yet.
     */
    public static synchronized void ensureInitialized() {
        if (registeredNames == null) {
            registeredNames = new ArrayList();
            registeredCounts = new ArrayList();
        }
    }

    /**
     * Logs every non-zero count and sets all registered counts back to zero. The arrays stay
     * registered, since their owners keep using them.
     */
    public static synchronized void reset() {
        ensureInitialized();
        for (int i = 0; i < registeredNames.size(); i++) {
            String[] names = (String[]) registeredNames.get(i);
            int[] counts = (int[]) registeredCounts.get(i);
            for (int j = 0; j < counts.length && j < names.length; j++) {
                if (counts[j] != 0) {
                    DebugLog.logInt(2, names[j] + ": %d\n", counts[j]);
                    counts[j] = 0;
                }
            }
        }
    }

    public static void resetState() {
        reset();
    }
}
