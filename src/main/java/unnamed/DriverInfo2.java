package unnamed;

public final class DriverInfo2 {
    public final boolean enabled;
    public final DriverRun[] runs;
    
    DriverInfo2(boolean inEnabled, DriverRun[] inDrivers) {
        enabled = inEnabled;
        // The caller's array is stored as given, so later changes to it show here.
        runs = inDrivers;
    }
}
