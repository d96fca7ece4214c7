package unnamed;

/**
 * Pairs an integer index with a name; both fields are public and mutable.
 */
public final class IndexedName
{
    public int index;
    public String name;

    public IndexedName(int index, String name)
    {
        this.index = index;
        this.name = name;
    }
}
