/*
 * Static holder that forwards suspend and resume to a PowerManagement instance. Unlike the other
 * holders, setPowerManager always overwrites the field, null included. While none is set, both
 * calls log an error instead of throwing.
 */
package unnamed;

public final class PowerManagerHolder {
    private static PowerManagement powerManager;

    public static void setPowerManager(PowerManagement pm) {
        powerManager = pm;
    }

    public static void suspend() {
        if (powerManager != null) {
            powerManager.suspend();
        } else {
            ApplicationLog.error("PowerManager implementation not set");
        }
    }

    public static void resume() {
        if (powerManager != null) {
            powerManager.resume();
        } else {
            ApplicationLog.error("PowerManager implementation not set");
        }
    }
}
