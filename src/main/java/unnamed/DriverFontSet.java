/*
 * Immutable holder pairing an enabled flag with the font runs recorded for one print driver class.
 */
package unnamed;

public final class DriverFontSet {
    public final boolean enabled;
    public final DriverRun[] runs;
    
    DriverFontSet(boolean inEnabled, DriverRun[] inDrivers) {
        enabled = inEnabled;
        runs = inDrivers;
    }
}
