/*
 * Wraps an int that starts at 0, along with the handler that created it.
 */
package unnamed;

public final class ZeroDefaultValue
{

    final PrtMibHandler owner;
    int value;

    protected ZeroDefaultValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 0;
    }
}
