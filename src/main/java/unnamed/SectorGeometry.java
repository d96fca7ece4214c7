/*
 * Package-private holder of sector fields; the byte constructor only chains to the private one.
 */
package unnamed;

final class SectorGeometry
{   int shift, sectorSize, sectorShift, sectorMask, length;

    private SectorGeometry()
    {
    }

    SectorGeometry(byte b)
    {   this();
    }
}
