/*
 * Immutable tab-stop instruction read by applyDeltas: type 4 removes the stop at pos, and any
 * other type inserts one; subtype is always 0 because the only constructor fixes it.
 */
package unnamed;

public class PositionMarker
{
    private final byte type;
    private final byte subtype;
    private final int pos;

    public PositionMarker(byte type, int pos)
    {
        this.type = type;
        subtype = 0;
        this.pos = pos;
    }

    public final byte getType()
    {
        return type;
    }

    public final byte getSubtype()
    {
        return subtype;
    }

    public final int getPos()
    {
        return pos;
    }
}
