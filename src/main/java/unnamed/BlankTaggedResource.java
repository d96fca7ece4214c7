/*
 * Final RecordBase subclass whose no-argument constructor always passes the same fixed arguments
 * upward.
 */
package unnamed;

public final class BlankTaggedResource
    extends RecordBase
{
    public BlankTaggedResource() {
        super("", 23884);
    }
}
