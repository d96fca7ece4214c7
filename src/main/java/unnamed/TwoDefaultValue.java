/*
 * Wraps an int that starts at 2, along with the handler that created it.
 */
package unnamed;

public final class TwoDefaultValue
{

    final PrtMibHandler owner;
    int value;

    protected TwoDefaultValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 2;
    }
}
