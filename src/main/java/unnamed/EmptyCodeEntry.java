/*
 * Final RecordBase subclass whose no-argument constructor always passes an empty string and 25224
 * to its superclass.
 */
package unnamed;

public final class EmptyCodeEntry extends RecordBase {
    public EmptyCodeEntry() {
        super("", 25224);
    }
}
