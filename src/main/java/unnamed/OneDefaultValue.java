/*
 * Wraps an int that starts at 1, along with the handler that created it.
 */
package unnamed;

public final class OneDefaultValue
{

    final PrtMibHandler owner;
    int value;

    protected OneDefaultValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 1;
    }
}
