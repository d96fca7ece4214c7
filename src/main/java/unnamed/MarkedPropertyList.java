package unnamed;

/**
 * PropertyList with a one-way marked flag: setMarked turns it on and nothing clears it.
 */
public final class MarkedPropertyList extends PropertyList
{
    private boolean marked;

    public final void setMarked()
    {
        marked = true;
    }

    public final boolean isMarked()
    {
        return marked;
    }
}
