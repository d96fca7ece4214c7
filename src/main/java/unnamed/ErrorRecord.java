/*
 * Record subclass whose only constructor passes two fixed arguments to RecordBase.
 */
package unnamed;

public final class ErrorRecord extends RecordBase {
    public ErrorRecord() {
        super("", 0xA7EC);
    }
}
