/*
 * Builds the DriverDataStore singleton once under the PrintEngineGlue.class lock, skipping the
 * build if another thread already finished it.
 */
package unnamed;

import com.syveza.directoffice.emitter.PrintEngineGlue;

final class DriverDataStoreInitialiser implements Runnable {
    @Override
    public final void run() {
        synchronized (PrintEngineGlue.class) {
            if (!DriverDataStore.initialised) {
                DriverDataStore.instance = new DriverDataStore((byte) 0);
                DriverDataStore.markInitialised();
            }
        }
    }
}
