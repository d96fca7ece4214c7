/*
 * Plain holder for a start, length, flags and enabled value.
 */
package unnamed;

final class ConfigSnapshot {
    int start;
    int flags;
    boolean enabled;
    int length;

    private ConfigSnapshot() {}

    ConfigSnapshot(byte unused) {
        this();
    }
}
