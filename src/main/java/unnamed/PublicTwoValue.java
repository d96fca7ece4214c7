/*
 * Wraps a public int that starts at 2, along with the handler that created it.
 */
package unnamed;

public final class PublicTwoValue
{

    final PrtMibHandler owner;
    public int value;

    protected PublicTwoValue(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 2;
    }
}
