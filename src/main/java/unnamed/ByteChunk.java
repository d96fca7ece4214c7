/*
 * Holds a byte array reference with a size and offset, all fixed at construction.
 */
package unnamed;

final class ByteChunk
{
    final byte[] data;
    final int size;
    final int offset;

    ByteChunk(final byte[] data, final int size, final int offset)
    {
        this.data = data;
        this.size = size;
        this.offset = offset;
    }
}
