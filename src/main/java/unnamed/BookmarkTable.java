/*
 * Loads bookmark names and IDs from the table stream into two parallel arrays, using offsets read
 * from the main stream, and finds the "_Toc" name for an ID. Names are read first because their
 * count also sizes the ID array. If the name block lacks its two 255 marker bytes, the count stays
 * 0, no names are stored, and findBookmark always returns null.
 */
package unnamed;

public final class BookmarkTable {
    
    private OleStream mainStream;
    private OleStream tableStream;
    private int[]  bookmarkIds;
    private String[] bookmarkNames;

    BookmarkTable(DocumentModel ctx) {
        this.mainStream = ctx.mainStream;
        this.tableStream = ctx.tableStream;
        int blaLen = ctx.mainStream.readInt(0x142/*322*/);
        ctx.mainStream.readInt(0x146/*326*/);
        int  bookCount = 0;
        int  savOfs = blaLen;
        int  stubA = tableStream.byteAt(savOfs);
        int  stubB = tableStream.byteAt(savOfs+1);
        if (stubA == 255 && stubB == 255) {
            // Names start 6 bytes in, after the marker, the count and one more 16-bit field.
            bookCount = tableStream.readUnsignedShort(savOfs + 2);
            tableStream.readUnsignedShort(savOfs + 4);
            savOfs += 6;
            readNames(savOfs, bookCount);
        }
        blaLen = ctx.mainStream.readInt(0x14A/*330*/);
        ctx.mainStream.readInt(0x14E/*334*/);
        savOfs = blaLen;
        readIds(savOfs, bookCount);
    }
    
    private void readIds(int startOfs, int bookCount) {
        int ofs = startOfs;
        if (bookmarkIds == null) {
            bookmarkIds = new int[bookCount];
        }
        for (int k=0; k<bookCount; k++) {
            bookmarkIds[k] = tableStream.readInt(ofs);
            ofs += 4;
        }
    }
    
    private void readNames(int startOfs, int bookCount) {
        int ofs = startOfs;
        int length = tableStream.readUnsignedShort(ofs);
        ofs += 2;
        if (bookmarkNames == null) {
            bookmarkNames = new String[bookCount];
        }
        int k = 0, s = 0;
        while (k < bookCount) {
            // read one string:
            String name = "";
            for (int s2=0; s2<length; s2++) {
                int c = tableStream.readUnsignedShort(ofs);
                ofs += 2;
                name += (char)c;
            }
            // Each name is a 16-bit length followed by that many 16-bit code units, and the next
            // length is read before stepping past it; e.g. "abc" at 40 spans 40..47, and the
            // following length sits at 48.
            length = tableStream.readUnsignedShort(ofs);
            bookmarkNames[s  ] = name;
            k++;
            s++;
            ofs += 2;
        }
    }

    // returns the last "_Toc" bookmark name with the given ID,
    // otherwise null
    public final String findBookmark(int codePos) {
        if (bookmarkIds == null
         || bookmarkNames == null)
            return null;
        // Scans from the end so the highest-indexed match wins.
        for (int i=bookmarkIds.length-1; i>=0; i--) {
            if (bookmarkIds[i] == codePos) {
                String value = bookmarkNames[i];
                if (value.contains("_Toc")) {
                    return value;
                }
            }
        }
        return null;
    }
    
}
