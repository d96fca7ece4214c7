/*
 * Wraps an int that starts at 5, along with the handler that created it.
 */
package unnamed;

public final class FiveDefaultValue
{

    final PrtMibHandler owner;
    int value;

    protected FiveDefaultValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 5;
    }
}
