/*
 * Wraps an int that starts at 3, along with the handler that created it.
 */
package unnamed;

public final class ThreeDefaultValue
{

    final PrtMibHandler owner;
    int value;

    protected ThreeDefaultValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 3;
    }
}
