package unnamed;

/**
 * Holds a value that starts at 0 and a kind that starts at 1.
 */
public class LevelInfo
{
    public int value;
    public byte kind;

    {
        kind = 1;
    }

    public LevelInfo()
    {
    }
}
