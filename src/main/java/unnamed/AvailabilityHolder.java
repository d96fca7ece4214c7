/*
 * Reports false while no checker is set; otherwise it asks the checker.
 */
package unnamed;

public final class AvailabilityHolder {

    private static Availability checker;

    public static boolean isEnabled() {
        return checker != null?checker.isEnabled():false;
    }
}
