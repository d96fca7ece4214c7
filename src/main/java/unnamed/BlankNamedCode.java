/*
 * Defines a final subclass that always passes the same two constants to RecordBase.
 */
package unnamed;

public final class BlankNamedCode extends RecordBase {
    public BlankNamedCode() {
        super("",
                0xB808);
    }
}
