/*
 * Callbacks that mark a scan: one at its start and one at its end.
 */
package unnamed;

public interface ScanCallbacks {
    void onScanEnd();

    void onScanStart();
}
