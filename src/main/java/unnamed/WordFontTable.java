/*
 * Reads a Word font table once, in the constructor, into arrays of primary and alternate names.
 * The table's offset and length come from the main stream at offsets 274 and 278, and the entries
 * themselves are read from the table stream. getFontName only looks names up afterwards.
 */
package unnamed;

final class WordFontTable {
    private int fontCount;
    private String fontNames[];
    private String altFontNames[];
    private StringBuffer nbuf;
    private String s;

    WordFontTable(DocumentModel parent) {
	int sttbAddr = parent.mainStream.readInt(274);
	int sttbLength = parent.mainStream.readInt(278);

	// Grab string table of structures
	fontCount = parent.tableStream.readInt(sttbAddr);
	// The count is checked against the table's length before it sizes the arrays; a count of 0
	// leaves both arrays empty.
	if (fontCount < 0 || fontCount > sttbLength)
	    throw new SeekableDataException("Bogus font count in font table");
	fontNames = new String[fontCount];
	altFontNames = new String[fontCount];
	int addr = sttbAddr + 4;

	// Read and parse each structure
	for (int i = 0; i < fontCount; i++) {
	    // l is the entry's length byte, which does not count itself, so the next entry begins at
	    // addr + 1 + l; for example, l = 60 at addr 100 moves to 161.
	    int l = parent.tableStream.byteAt(addr);

	    DebugLog.logInt(2, "l=%d ", l);
	    // Get font name
	    nbuf = new StringBuffer();
	    int structAddr = addr + 40;
	    for (;;) {
		char c = (char) parent.tableStream.readUnsignedShort(structAddr);
		if (c == 0)
		    break;
		nbuf.append(c);
		structAddr += 2;
	    }
	    s = nbuf.toString();
	    structAddr += 2;

	    // Map full-width Japanese font names to their Latin names
	    if (s.equals("\uff2d\uff33 \uff30\u30b4\u30b7\u30c3\u30af"))
		s = "MS PGothic";
	    if (s.equals("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af"))
		s = "MS Gothic";
	    if (s.equals("\uff2d\uff33 \u660e\u671d"))
		s = "MS Mincho";
	    if (s.equals("\uff2d\uff33 \uff30\u660e\u671d"))
		s = "MS PMincho";

	    DebugLog.logInt(2, "Font %d: " + s + "\n", i);
	    fontNames[i] = s;

	    // Get alternate, if it's there
	    if (structAddr == addr + l + 1)
		altFontNames[i] = "";
	    else {
		// Reached only when the primary's terminator does not already end the entry at addr + l +
		// 1; otherwise the alternate is the empty string.
		nbuf = new StringBuffer();
		for (;;) {
		    char c = (char) parent.tableStream.readUnsignedShort(structAddr);
		    if (c == 0)
			break;
		    nbuf.append(c);
		    structAddr += 2;
		}
		s = nbuf.toString();
		DebugLog.logInt(2, "Font Alternate %d: " + s + "\n", i);
		altFontNames[i] = s;
	    }

	    // Next structure
	    addr++;
	    addr += l;
	}
    }

    final String getFontName(int index) {
	// Any out-of-range index, negative or past the end, is treated as font 0.
	if (index < 0 || index >= fontCount)
	    index = 0;
	// A primary name beginning with "-3" is replaced by that entry's alternate, which may be
	// empty.
	return (fontNames[index].startsWith("-3") ? altFontNames[index] : fontNames[index]);
    }
}
