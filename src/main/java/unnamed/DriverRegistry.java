/*
 * Maps each print driver class to a DriverFontSet built from that driver's font slots, with
 * registerDriver filling the map and getDriverInfo reading it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class DriverRegistry {
    public static boolean initialized = false;
    public static final HashMap driversByClass = new HashMap();
    
    /**
     * Throws while initialized is false, and otherwise returns null for a class that was never
     * registered.
     */
    public static final DriverFontSet getDriverInfo(Class driverType) {
        DriverFontSet result;
        
        synchronized (DriverRegistry.class) {
            if (!initialized) {
                throw new RuntimeException("Driver registry uninitialised");
            }
            result = (DriverFontSet) driversByClass.get(driverType);
        }
        return result;
    }
    
    public static final void registerDriver(PrintDriver driverInstance, FontSlot[] fonts) {
        ArrayList runs = new ArrayList();
        // Each run keeps its slot's position in the fonts array, so fonts[2] yields a run with
        // index 2.
        for (int i = 0; i < fonts.length; i++) {
            runs.add(new DriverRun(fonts[i], i));
        }
        Class driverType = driverInstance.getClass();
        // Registering the same class again replaces its earlier set, and every set stored here is
        // marked enabled.
        driversByClass.put(driverType, new DriverFontSet(true, (DriverRun[])runs.toArray(new DriverRun[runs.size()])));
    }
}
