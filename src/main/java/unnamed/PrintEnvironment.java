/*
 * Static holder for one PrintableDocument: getPath and initialize throw IllegalStateException
 * until setImplementation has stored one, while isReady just answers false. PrintJobManagerImpl's
 * constructor calls initialize, so the holder must be set before create.
 */
package unnamed;

public final class PrintEnvironment
{
    private static PrintableDocument implementation;

    public static final String getPath()
    {
        if (implementation == null) {
            throw new IllegalStateException("Missing implementation");
        }
        return implementation.getPath();
    }

    public static final void initialize()
    {
        if (implementation == null) {
            throw new IllegalStateException("Missing implementation");
        }
        implementation.close();
    }

    public static final void setImplementation(PrintableDocument implementation)
    {
        PrintEnvironment.implementation = implementation;
    }

    public static final boolean isReady()
    {
        return implementation != null && implementation.isValid();
    }

}
