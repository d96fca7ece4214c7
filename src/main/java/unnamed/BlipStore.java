/*
 * Indexes FBSE records and turns their BLIPs into shapes on demand. scanBlips walks a run of
 * records, checks each header, and stores its stream and header offset under consecutive indices
 * from 1. convertBlip looks up a shape's index, re-reads that header, finds the BLIP either inline
 * or in the picture stream, and builds or reuses a cached BlipImage. The static name hash table is
 * built by whichever constructor finds it null.
 */
package unnamed;

public final class BlipStore {
    
    public static int[] metafileNameTable = null;
    private static final String[] metafileNames = {
        "Metafile other",
        "Metafile polygon",
        "Metafile polyline",
        "Metafile lineto",
        "Metafile text",
        "Metafile bitmap",
    };
    private int count    =    0;
    /**
     * Fixed size of both lookup arrays; index 0 is never filled, so at most 1999 records fit.
     */
    private int capacity = 2000;
    private OleStream[] blipFiles;
    private int[]   blipOffsets;
    private CommandBuffer drawer;

    OleStream pictureStream;
    
    /**
     * Starts at 1 and only grows, so a second scanBlips call appends after the first run.
     */
    private int nextIndex = 1;

    public BlipStore(CommandBuffer cmd,
                     OleStream pic) {
        blipFiles   = new OleStream[capacity];
        blipOffsets = new int      [capacity];
        drawer        = cmd;
        pictureStream = pic;
        this.init();
    }
    
    private void init() {
        for (int i = 0; i < capacity; i++) {
            blipFiles[i] = null;
            blipOffsets[i] = -1;
        }
        if (metafileNameTable == null) {
            metafileNameTable
                = ArrayUtils.toHashes(metafileNames);
        }
    }

    // Enumerate all FBSE records between offset and endOfs
    final void scanBlips(OleStream aFile, int offset, int endOfs) {
        int ofs = offset;
        int finalOfs = endOfs;
        while (ofs < finalOfs) {
            int  signature = aFile.readInt(ofs); ofs += 4;
            int  length    = aFile.readInt(ofs); ofs += 4;
            // The record type is the upper 16 bits of the signature; the lower 16 are ignored
            // here.
            int version = (signature>>16) & 0xFFFF;
            if (version != 0xF007) {
                throw new SeekableDataException(
                    "Non-FBSE record");
            }
            int base = aFile.readInt(ofs + 7*4);
            DebugLog.logIntInt(
                0,
                "Scanned FBSE %d base=%d\n",
                 nextIndex, base);
            if (nextIndex >= capacity) {
                throw new SeekableDataException(
                    "Too many FBSE records");
            }
            blipFiles  [nextIndex  ] = aFile;
            // Stores the header start rather than the body, so convertBlip can re-read and
            // re-check the header; e.g. a header at 100 with length 36 is stored as 100, and
            // scanning resumes at 144.
            blipOffsets[nextIndex++] = ofs - 8;
            ofs += length;
        }
        // A last length that runs past endOfs leaves ofs beyond it; only landing exactly on endOfs
        // is accepted.
        if (ofs > finalOfs) {
            throw new SeekableDataException(
                "BLIP scan length error");
        }
    }
    
    // Converts the BLIP of the given shape, creating and caching
    // its image on first use.
    final boolean convertBlip(ShapeRecord sa) {
        if (sa.length < 0 || sa.length >= capacity
         || blipFiles[sa.length] == null) {
            throw new SeekableDataException(
                "convertFBSE invalid BLIP index");
        }
        OleStream   aFile     = blipFiles[sa.length];
        int offset   = blipOffsets[sa.length];
        int  signature = aFile.readInt(offset); offset += 4;
        int  length    = aFile.readInt(offset); offset += 4;
        int version = (signature>>16) & 0xFFFF;
        if (version != 0xF007) {
            throw new SeekableDataException(
                "convertFBSE expected 0xf007");
        }
        // A body longer than 0x24 bytes carries the BLIP inline, starting right after those 0x24
        // bytes.
        if (length > 0x24) {
            offset += 0x24;
        } else {
            // the BLIP lies in the picture stream at the offset stored in the FBSE
            OleStream pictures = this.pictureStream;
            offset = aFile.readInt(offset + 0x1C);
            aFile = pictures;
        }
        // Images are cached by BLIP index, so the offset found above only matters the first time
        // an index is converted.
        BlipImage ii =
            BlipImage.lookupBlip(new Integer(sa.length));
        if (ii == null) {
            ii = new BlipImage(aFile, drawer, offset);
            BlipImage.storeBlip(new Integer(sa.length), ii);
        }
        return ii.convertShape(sa, false, false);
    }

}
