/*
 * Reads a compound binary file from an input stream into memory. It checks the header signature,
 * loads the bytes, builds the sector allocation table from the header and any DIF sectors, then
 * reads the directory into entry names and slash-joined paths. OleStream objects resolve sector
 * chains by reading back through this object's buffer, so fat must be filled before the directory
 * stream is built. The mini stream must likewise exist before any short stream is made. openEntry
 * then finds an entry by path and returns a stream over its data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each readInt and byteAt call made directly on this object indexes the raw buffer by file offset,
 * not by stream position.
 */
public final class CompoundFile extends LittleEndianReader
{   public String name;
    byte[] buffer;             // complete raw file data, or parts thereof
    /**
     * Exponent read from the header; a shift of 9 gives 512-byte sectors.
     */
    int sectorShift;
    int sectorSize;
    /**
     * Exponent for mini sectors; a shift of 6 gives the 64-byte size the log treats as usual.
     */
    int miniShift;
    int miniSize;
    /**
     * fat[n] holds the sector that follows sector n in its chain; a negative value ends the chain.
     */
    int[] fat;
    private OleStream directoryStream;
    private int directoryCount;
    private int[] directoryOffsets;
    private String[] entryNames;
    private String[] entryPaths;
    OleStream miniStream;
    private OleStream miniFatStream;
    /**
     * Chains mini sectors inside the mini stream the same way fat chains regular sectors.
     */
    int[] miniFat;

    /**
     * Throws FatalException on a signature mismatch and wraps any IOException in
     * SeekableDataException; openEntry can only be used once this has finished.
     */
    public CompoundFile(InputStream in)
    {   super();
        byte[] tempBuf;
        try
        {   buffer = new byte[512];
            // Only this first 512-byte header block is read here; the rest is appended into a
            // larger buffer below.
            in.read(buffer, 0, 512);
            int lo32 = readInt(0);
            int hi32 = readInt(4);
            DebugLog.logIntInt(2, "Magic number %x %x\n", lo32, hi32);
            // Both 32-bit words of the signature must match; one particular other leading word
            // gets its own message naming RTF.
            if (lo32 != 0xe011cfd0 || hi32 != 0xe11ab1a1)
            {   if (lo32 == 0x74725C7B)
                    throw new FatalException("Not a Windows Compound Binary file (RTF)");
                throw new FatalException("Not a Windows Compound Binary file");
            }
            sectorShift = readUnsignedShort(0x1e);
            sectorSize = 1 << sectorShift;
            if (sectorSize != 512)
                DebugLog.logInt(2, "!!! Unusual sector size=%d; proceeding...\n", sectorSize);
            miniShift = readUnsignedShort(0x20);
            miniSize = 1 << miniShift;
            if (miniSize != 64)
                DebugLog.logInt(2, "!!! Unusual mini-sector size=%d; proceeding...\n", miniSize);
            int numFatSectors = readInt(0x2c);
            // Allows one sector per FAT entry: with 512-byte sectors and 1 FAT sector,
            // (512/4)*1*512 gives 65536 bytes, plus one more sector for the header.
            int fatLength = (sectorSize/4)*numFatSectors*sectorSize;
            DebugLog.logIntInt(2, "Allocating %d bytes for %d FAT data\n", fatLength, numFatSectors);
            tempBuf = new byte[fatLength+sectorSize];
            { int i;
                // The header bytes are copied first so that offsets in the new buffer still equal
                // file offsets.
                for (i = 0; i < 512; i++)
                    tempBuf[i] = buffer[i];
                buffer = tempBuf;
                // read rest of file.
                DebugLog.logInt(2, "Reading %d bytes...\n", in.available()+512);
                // Reads repeatedly because read may return fewer bytes than asked; the loop stops
                // early when the stream ends.
                while (i < tempBuf.length)
                { int avail = in.read(buffer, i, tempBuf.length - i);
                    if (avail <= 0)
                        break;
                    i += avail;
                }
            }
            // preprocess FAT
            fat = new int[(sectorSize/4)*numFatSectors];
            // j is the next free fat slot and k counts FAT sectors loaded so far; both carry over
            // from the header loop into the DIF loop.
            int j = 0;
            int k = 0;
            for (; k < 109 && k < numFatSectors; k++)   // process FAT entries 76..512
            { int m = sectorSize*(readInt(76+4*k)+1);
                for (int w = 0; w < sectorSize/4; w++)
                    fat[j++] = readInt(4*w+m);
            }
            // process DIF entries
            int difl = readInt(0x44);
            // FAT sectors beyond those listed in the header are named in a chain of DIF sectors,
            // each supplying up to 127 sector numbers.
            while (k < numFatSectors)
            {   DebugLog.logInt(2, "Reading DIF sector 0x%x\n", difl);
                int x = sectorSize*(difl+1);
                for (int i = 0; i < 127 && k < numFatSectors; i++, k++)
                {   int v = readInt(4*i+x);
                    // A negative FAT sector number in a DIF sector makes the file be rejected as
                    // corrupt.
                    if (v < 0)
                        throw new SeekableDataException("Bogus WBF sect");
                    int n = sectorSize*(v+1);
                    for (int w = 0; w < sectorSize/4; w++)
                        fat[j++] = readInt(4*w+n);
                }
                // The word at byte 508 of each DIF sector links to the next DIF sector.
                difl = readInt(x+508);   // next DIF sector
            }
            DebugLog.logInt(2, "Final DIF sector 0x%x\n", difl);

            // Read directory stream
            directoryStream = new OleStream(this, readInt(0x30), false);         // next, get the directory
            // Directory entries are 128 bytes each, so a 1024-byte directory chain holds 8
            // entries.
            directoryCount = directoryStream.length/128;
            directoryOffsets = new int[directoryCount];
            entryNames = new String[directoryCount];
            entryPaths = new String[directoryCount];
            // Entry positions are turned into file offsets once, so later field reads index buffer
            // directly.
            for (int i = 0; i < directoryCount; i++)
                directoryOffsets[i] = directoryStream.physicalOffset(128*i);
            for (int i = 0; i < directoryCount; i++)
            {   int offset = directoryOffsets[i];
                int dataSector = readInt(offset+116);
                int dataLength = readInt(offset+120);
                int nodeLength = readUnsignedShort(offset+64);
                int nodeType = byteAt(offset+66);
                int traversal1 = readInt(offset+68);
                int traversal2 = readInt(offset+72);
                int nodeChild = readInt(offset+76);
                // Entry 0 always gets the fixed name Root Entry, which openEntry puts in front of
                // every requested path.
                if (i == 0)
                    entryNames[0] = "Root Entry";
                else
                    entryNames[i] = readUtf16Bounded(offset, nodeLength);
            }
            // The walk starts at entry 0 with an empty base, so its descendants get paths
            // beginning with Root Entry/.
            buildPaths(0, "");                  // recursively; tree structure...
            // Get MiniFat & MiniStream; the root entry's data holds the mini stream
            int rootSector = readInt(directoryOffsets[0]+116);
            // The root entry's data chain is the mini stream; the OleStream constructor maps mini
            // sectors through it.
            miniStream = new OleStream(this, rootSector, false);
            // The header word at 60 gives the first mini FAT sector, and the word at 64 gives its
            // sector count.
            miniFatStream = new OleStream(this, readInt(60), false);   // get minifat

            // Each sector holds four-byte entries, so 2 mini FAT sectors of 512 bytes give 256
            // entries.
            int miniFatLength = (sectorSize/4)*readInt(64);
            miniFat = new int[miniFatLength];
            for (int i = 0; i < miniFatLength; i++)
                miniFat[i] = miniFatStream.readInt(i*4);
        }
        catch (IOException e)
        {   throw new SeekableDataException(e.toString(), e);
        }
    }

    /**
     * Gives each reached entry the path basePath plus its name. The child subtree is walked with
     * that path plus a slash as its base, and the left link recursively and the right link by
     * looping both keep the same base. A negative link ends a branch, and any other index outside
     * the table throws SeekableDataException.
     */
    private void buildPaths(int entry, String basePath)
    {   while (entry >= 0)
        {   if (entry < 0 || entry >= entryPaths.length)
                throw new SeekableDataException("Bogus WBF traverse link");
            String path = basePath + entryNames[entry];
            entryPaths[entry] = path;
            int row =  directoryOffsets[entry];
            int dataSector = readInt(row+116);
            int dataLength = readInt(row+120);
            int nodeType = byteAt(row+66);
            int traversal1 = readInt(row+68);
            int traversal2 = readInt(row+72);
            int nodeChild = readInt(row+76);
            DebugLog.logIntIntInt(2, "Stream %d: S/Sz:%d/%d  ", entry, dataSector, dataLength);
            DebugLog.logIntIntIntInt(2, "T:%d L:%d R:%d C:%d  ", nodeType, traversal1, traversal2, nodeChild);
            DebugLog.logString(2, "%s \n", path);
            buildPaths(nodeChild, basePath + entryNames[entry] + "/");
            buildPaths(traversal1, basePath);
            entry = traversal2;         // tail recursion...
        }
    }

    /**
     * The path match ignores case, and entries that buildPaths never reached have no path and
     * never match; null is returned when nothing matches.
     */
    public final OleStream openEntry(String path)
    {   OleStream result;
        int entry;
        // Callers pass paths relative to the root, so "Dir/Name" is compared with "Root
        // Entry/Dir/Name".
        path = "Root Entry/"+path;
        for (entry = 0; entry < directoryCount; entry++)
            if (entryPaths[entry] != null &&
                    entryPaths[entry].equalsIgnoreCase(path))
                break;
        if (entry == directoryCount)
            result = null;
        else
        {   int bigFatLength = readInt(0x38);
            int row = directoryOffsets[entry];
            int dataSector = readInt(row+116);
            int dataLength = readInt(row+120);
            // The root entry always uses the regular FAT, since its data is the mini stream
            // itself; with a cutoff of 4096, a 100-byte entry is read as mini sectors.
            if (entry == 0 || dataLength >= bigFatLength)
                result = new OleStream(this, dataSector, false);
            else
                result = new OleStream(this, dataSector, true);
            // The constructor sizes the stream in whole sectors; this trims it to the declared
            // length, e.g. two 64-byte mini sectors (128 bytes) become 100.
            result.length = dataLength;
        }
        return result;
    }

    /**
     * Masks to 0..255 so the multi-byte readers assemble unsigned bytes.
     */
    @Override
    public final int byteAt(int offset)
    {   return buffer[offset]&0xff;
    }

}
