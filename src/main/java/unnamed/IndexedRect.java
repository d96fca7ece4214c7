/*
 * Pairs an RgbQuad with two ints, both zero at construction, and writes them in the order int,
 * quad, int. Equality and hashing cover all three values.
 */
package unnamed;

public final class IndexedRect
{
    int index;
    RgbQuad rect;
    int extra;

    public IndexedRect(final RgbQuad rectIn)
    {
        this.index = 0;
        this.rect = rectIn;
        this.extra = 0;
    }

    public final void write(final LittleEndianWriter writer)
    {
        writer.writeInt(this.index);
        this.rect.writeTo(writer);
        writer.writeInt(this.extra);
    }

    @Override
    public final boolean equals(final Object obj)
    {
        boolean isEqual = false;

        if (obj != null)
            if (obj instanceof IndexedRect)
            {
                IndexedRect right = (IndexedRect)obj;
                isEqual = (this.index == right.index) && this.rect.equals(right.rect) && (this.extra == right.extra);
            }

        return isEqual;
    }

    @Override
    public final int hashCode()
    {
        // The rect hash is XORed with index XOR extra, so swapped values hash alike: index 1 with
        // extra 2 gives the same result as index 2 with extra 1.
        return (this.rect != null ? this.rect.hashCode() : 0) ^ (this.index ^ this.extra);
    }
}
