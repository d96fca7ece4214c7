/*
 * Unchecked exception that MetricsStream throws for failed seeks and reads, optionally carrying
 * the underlying cause.
 */
package unnamed;

public final class SeekableDataException
        extends RuntimeException
{

    public SeekableDataException()
    {
    }

    public SeekableDataException(String s)
    {
        super(s);
    }

    public SeekableDataException(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
