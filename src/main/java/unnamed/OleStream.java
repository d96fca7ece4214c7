/*
 * Maps positions in a CompoundFile sector chain, followed through either the regular FAT or the
 * mini FAT, onto offsets in that file's buffer.
 */
package unnamed;

public class OleStream extends LittleEndianReader
{
    private CompoundFile owner;
    private int shift;
    private int sectorSize;
    private int sectorMask;
    public int length;
    private int[] sectorOffsets;

    public OleStream()
    {
        super();
    }

    /**
     * Precomputes the file offset of every sector in the chain; a negative start sector gives
     * length 0.
     */
    public OleStream(CompoundFile aWBF, int startSector, boolean isShort)
    {
        super();
        int[] table;
        int cnt = 0;
        owner = aWBF;
        if (isShort)
        {
            table = aWBF.miniFat;
            shift = aWBF.miniShift;
            sectorSize = aWBF.miniSize;
        }
        else
        {
            table = aWBF.fat;
            shift = aWBF.sectorShift;
            sectorSize = aWBF.sectorSize;
        }
        sectorMask = sectorSize - 1;
        // count allocation units
        for (int aSector = startSector; aSector >= 0; aSector = table[aSector]) cnt++;
        if (cnt == 0)
            length = 0;
        else
        {   sectorOffsets = new int[cnt];
            // A mini sector is located through the mini stream, so mini sector 3 maps to wherever
            // byte 192 of that stream lies.
            for (int j = 0; j < cnt; j++)
            {   if (isShort)
                sectorOffsets[j] = aWBF.miniStream.physicalOffset(sectorSize * startSector);
            else sectorOffsets[j] = sectorSize * (startSector + 1);
                startSector = table[startSector];           // next AU
            }
            // Length counts whole sectors; openEntry trims it afterwards.
            length = sectorSize*cnt;
        }
    }

    /**
     * With 512-byte sectors, position 1000 is sector 1 plus 488 bytes.
     */
    public int physicalOffset(int virtual)
    {   int sector = virtual >> shift;
        if (sector >= sectorOffsets.length) throw new SeekableDataException("Invalid file offset; possible corrupted file");
        return sectorOffsets[sector] + (virtual&sectorMask);
    }

    @Override
    public int byteAt(int index)
    {   int v = physicalOffset(index);
        return owner.buffer[v]&0xff;
    }

}
