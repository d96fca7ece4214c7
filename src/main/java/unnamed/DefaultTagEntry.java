/*
 * A final RecordBase subtype whose only constructor passes an empty string and 0x69c0 to the base.
 */
package unnamed;

public final class DefaultTagEntry extends RecordBase {
    public DefaultTagEntry() {
        super("", 0x69c0);
    }
}
