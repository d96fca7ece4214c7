package unnamed;

public final class DefaultRecord extends RecordBase
{
    /**
     * Creates a new default record.
     */
    public DefaultRecord()
    {
        super("",
                25208);
    }
}
