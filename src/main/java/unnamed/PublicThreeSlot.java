/*
 * Wraps a public int that starts at 3, along with the handler that created it.
 */
package unnamed;

public final class PublicThreeSlot
{

    final PrtMibHandler owner;
    public int value;

    protected PublicThreeSlot(PrtMibHandler owner)
    {
        this.owner = owner;
        value = 3;
    }
}
