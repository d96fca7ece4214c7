package unnamed;

/**
 * Wraps one public RunContentStore, created fresh for each instance.
 */
public final class RunHolder
{
    public RunContentStore store;

    {
        store = new RunContentStore();
    }

    public RunHolder()
    {
    }
}
