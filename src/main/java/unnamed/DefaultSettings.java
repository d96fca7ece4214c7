/*
 * A final RecordBase subclass whose no-argument constructor always passes the same two arguments.
 */
package unnamed;

public final class DefaultSettings extends RecordBase
{
    public DefaultSettings()
    {
        super("", 25872);
    }
}
