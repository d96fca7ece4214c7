/*
 * Final RecordBase subclass whose no-argument constructor always supplies the same fixed
 * superclass arguments.
 */
package unnamed;

public final class EmptyTaggedRecord extends RecordBase {
    public EmptyTaggedRecord() {
        super("", 0x5360);
    }
}
