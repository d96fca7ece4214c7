package unnamed;

/**
 * Holds a count, which StyleSheet.end sets to the number of styles.
 */
final class StyleCounter
{
    public int count;

    StyleCounter()
    {
    }
}
