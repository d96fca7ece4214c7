/*
 * Public mutable holder for a shift, sector size, mask and length.
 */
package unnamed;

public final class SectorLayout
{   public int shift;
    public int sectorSize;
    public int sectorMask;
    public int length;
}
