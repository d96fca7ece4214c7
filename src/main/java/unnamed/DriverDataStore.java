/*
 * Holds one DriverFontList per registered driver class as a lazily built singleton. initialise
 * runs a DriverDataStoreInitialiser on a new thread or on the caller's thread; that initialiser,
 * getInstance and reset all lock PrintEngineGlue.class, while construction waits on
 * DriverRegistry.class until the registry is loaded.
 */
package unnamed;

import com.syveza.directoffice.emitter.PrintEngineGlue;

import java.util.HashMap;
import java.util.Set;

public final class DriverDataStore extends HashMap {
    static DriverDataStore instance;
    static boolean initialised;

    /**
     * The only non-private route to the private constructor; the marker is ignored.
     */
    DriverDataStore(byte marker) {
        this();
    }

    static boolean markInitialised() {
        initialised = true;
        return true;
    }

    private DriverDataStore() {
        FontCatalog catalog = new FontCatalog();
        StandardFonts.populate(catalog.fonts);
        ExtraFonts.populate(catalog.fonts);
        boolean interrupted = false;
        synchronized (DriverRegistry.class) {
            // Wait until the driver registry has finished loading.
            while (!DriverRegistry.initialized) {
                try {
                    // This wakes only on a notify of DriverRegistry.class, so the loop rechecks
                    // the flag. On interruption, the wait continues until loading has finished
                    // and the interrupt is restored afterwards.
                    DriverRegistry.class.wait();
                } catch (InterruptedException e) {
                    ApplicationLog.error("Cannot recover from here!");
                    ApplicationLog.logException(e);
                    interrupted = true;
                }
            }
            for (Class driverClass : (Set<Class>) DriverRegistry.driversByClass.keySet()) {
                put(driverClass, new DriverFontList(driverClass, catalog.fonts));
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static final DriverDataStore getInstance() {
        synchronized (PrintEngineGlue.class) {
            if (instance == null) {
                // The monitor is reentrant, so the synchronous initialiser can lock it again on
                // this thread.
                initialise(false);
            }
            return instance;
        }
    }

    public static final void initialise(boolean async) {
        if (!initialised) {
            Thread thread = new Thread(new DriverDataStoreInitialiser(), "DriverDataStoreInitialiser");
            if (async) {
                thread.start();
            } else {
                // run() instead of start() executes the build on the calling thread, so it
                // completes before initialise returns.
                thread.run();
            }
        }
    }

    public static final void reset(boolean async) {
        synchronized (PrintEngineGlue.class) {
            initialised = false;
            if (instance != null) {
                instance.clear();
                instance = null;
            }
        }
        // Runs outside the lock; the initialiser rechecks the flag under the lock, so a
        // getInstance racing an asynchronous rebuild cannot build twice.
        initialise(async);
    }
}
