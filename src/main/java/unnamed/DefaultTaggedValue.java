/*
 * Builds a RecordBase with fixed constructor arguments, so callers pass none.
 */
package unnamed;

public final class DefaultTaggedValue extends RecordBase {
    public DefaultTaggedValue() {
        super("",0x8ee4);
    }
}
