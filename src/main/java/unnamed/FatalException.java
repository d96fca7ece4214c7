/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public final class FatalException
        extends RuntimeException
{

    public FatalException(String s)
    {
        super(s);
    }
}
