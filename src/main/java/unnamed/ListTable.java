/*
 * Parses the list definitions and list overrides from the table stream once, at construction, into
 * two 1000-slot arrays filled from index 1. During output, a paragraph's listIndex selects an
 * override, its listId selects a definition, and listLevel selects a level in either. Level
 * records vary in length, so listFormat returns the address after each one and parsing walks the
 * stream in order. getListNumber advances counters stored in the ListLevel objects, so numbering
 * depends on the order in which paragraphs are emitted.
 */
package unnamed;

/**
 * The list table of a Word document.
 * <p/>
 * <b>Usage</b>
 * <p/>
 * Use this class for both the parsing and the application of the list properties during the
 * output of the converted document.
 */
final class ListTable {
    private DocumentModel doc;
    private OleStream oleStream;
    private static final String[] bulletNames = {"Left/Center aligned list bullet"};
    /**
     * Static, so it is built by the first construction and then shared by every later instance.
     */
    private static int[] lTable = null;

    private int count = 0;
    /**
     * Slot 0 of both arrays stays empty because both are filled from index 1; a count of 1000 or
     * more is rejected before any slot is written.
     */
    private ListOverride[] listOverrides = new ListOverride[1000];
    private ListDef[] lists = new ListDef[1000];

    /**
     * Construct the list table processor for the document.
     */
    ListTable(DocumentModel doc) {
        this.doc = doc;
	oleStream = doc.tableStream;

        ListLevel listLevel;
        ListOverride listOverride;
        int oldIndent = DebugLog.indentLevels[2];

	// create the bullet lTable
	if (lTable == null)
	    lTable = ArrayUtils.newCounters(bulletNames);

	// Offset and byte length of the list definition data, read from fixed positions in the main
	// stream.
	int fcPlcfLst = doc.mainStream.readInt(738);
	int lcbPlcfLst = doc.mainStream.readInt(742);

        DebugLog.logIntInt(0, "fcPlcfLst %x/%x\n", fcPlcfLst, lcbPlcfLst);

	if (fcPlcfLst > 0 && lcbPlcfLst > 0) {

	    // get the whole list definition table at once
	    int listCount = oleStream.readUnsignedShort(fcPlcfLst);
	    if (listCount >= lists.length)
		throw new SeekableDataException("Bogus list count in ParseLists");
	    int listDefAddr = fcPlcfLst + 2;
	    // Level records start where the definition block ends, at offset plus length, and are read
	    // in the same order as the definitions.
	    int listRecAddr = lcbPlcfLst + fcPlcfLst;
	    int flags, htmlFlags, nestLevel;

	    for (int i = 1; i <= listCount; i++) {

		// Each definition record is 28 bytes: id at 0, nine style ids at 8, and flags at 26, where
		// bit 0 marks a single-level list.
		flags = oleStream.byteAt(listDefAddr + 26);
                htmlFlags = oleStream.byteAt(listDefAddr + 27);
		int id = oleStream.readInt(listDefAddr);

		lists[i] = new ListDef((byte) 0);
		lists[i].id = id;

		DebugLog.logIntIntInt(0, "LST %d id=%x template=%x ", i,
			id, oleStream.readInt(listDefAddr + 4));
                DebugLog.logIntInt(0, "flagsHTML=%x\n  styles: ", flags, htmlFlags);

		for (int j = 0; j < 9; j++) {
		    lists[i].styleIds[j] = oleStream.readUnsignedShort(listDefAddr + 8 + j * 2);
                    DebugLog.logInt(0, "%x ", lists[i].styleIds[j]);
                }
                DebugLog.println(0);
		listDefAddr += 28;

		// a simple list has a single level
		nestLevel = ((flags & 1) == 1) ? 1 : 9;

		// listRecAddr is threaded through every level of every list, so one misread record length
		// misplaces all later levels.
		for (int ii = 0; ii < nestLevel; ii++) {

		    listLevel = new ListLevel((byte) 0);
		    listRecAddr = listFormat( listRecAddr, listLevel);
		    lists[i].levels[ii] = listLevel;
		}

		DebugLog.setIndent(2, oldIndent);
	    }
	}

	int fcPlfLfo = doc.mainStream.readInt(746);
	int lcbPlfLfo = doc.mainStream.readInt(750);  // size of structure

        DebugLog.logIntInt(0, "fcPlfLfo %x/%x\n", fcPlfLfo, lcbPlfLfo);
	if (fcPlfLfo > 0 && lcbPlfLfo > 0) {

	    int num = oleStream.readInt(fcPlfLfo);
	    if (num < 0 || num >= listOverrides.length)
		throw new SeekableDataException("Bogus lfo count in ParseLists");
	    int plfListOverride = fcPlfLfo + 4;
	    // The fixed 16-byte override records come first; the variable level data for all of them
	    // follows the last record and is walked by overrideKids.
	    int overrideKids = plfListOverride + num * 16;

	    for (int i = 1; i <= num; i++) {

		int id = oleStream.readInt(plfListOverride);
		int kids = oleStream.byteAt(plfListOverride + 12);
                int j = 1;

		// Stops at the first definition whose id matches; with no match j ends at lists.length -
		// 1.
		while (j < lists.length - 1 && !(lists[j] != null && lists[j].id == id))
		    j++;

		listOverrides[i] = new ListOverride((byte) 0);
		listOverrides[i].listId = j;

		// Each override's level entries are preceded by one 4-byte value, which is used only for
		// logging and then skipped.
		int cpStart = oleStream.readInt(overrideKids);
		overrideKids += 4;

                DebugLog.logIntIntInt(0, "LFO %d id=%x li=%d ", i, id, j);
                DebugLog.logIntInt(0, "clfolvl=%d firstCP=%d\n", kids, cpStart);

		for (j = 0; j < kids; j++) {
                    DebugLog.logInt(0, "  LFOLVL %d:\n", j);

		    // Each level entry begins with 8 bytes: a start value and a word whose low 4 bits pick
		    // the level and whose 0x20 and 0x10 bits choose the kind of override.
		    int startAt = oleStream.readInt(overrideKids);
		    int k = oleStream.readInt(overrideKids + 4);
		    int ls = k & 0xf; // which level to override
		    if (ls >= listOverrides[i].levelOverrides.length)
			throw new SeekableDataException("Bogus lvl in ParseLists");

		    overrideKids += 8;

		    // Bit 0x20 means a full level record follows, parsed like a definition level, and
		    // takes precedence over 0x10; with neither bit set only the 8 bytes are consumed and
		    // nothing is stored.
		    if ((k & 0x20) != 0)
		    {

			listLevel = new ListLevel((byte) 0);
			overrideKids = listFormat(overrideKids, listLevel);
			listOverrides[i].levelOverrides[ls] = listLevel;

		    }
		    else
                        if ((k & 0x10) != 0)
			{
			    // A start-only override: the startOverrides flag makes readers count on this level
			    // object while format, text and properties still come from the definition.
			    listOverride = listOverrides[i];
			    listLevel = new ListLevel((byte) 0);
			    listLevel.start = startAt;
                            DebugLog.logInt(0, "    start at %d\n", startAt);
			    listOverride.levelOverrides[ls] = listLevel;
			    listOverrides[i].startOverrides[ls] = true;
			}
		}

		plfListOverride += 16;
	    }
            DebugLog.logIntIntInt(0, "Final LFO p=%x p2=%x lim=%x\n", plfListOverride,
                                overrideKids, fcPlfLfo + lcbPlfLfo);

	    // The walk must end exactly at offset plus length; any other position means a record size
	    // was misread, so the table is rejected.
	    if (overrideKids != fcPlfLfo + lcbPlfLfo)
		throw new SeekableDataException("Pointer mismatch parsing list LFOs");
	}
    }

    /**
     * Read a list specification. Return pointer to the end of the structure, which is variable length
     * due to the text string specifying what to prepend to the list item when numbered.
     */
    private int listFormat( int listRecAddr, ListLevel listLevel)
    {
	int oldIndent;
	int startAt;
	int nfc;
	int j;
	int flags;
	int cchGrpprl;
	int limGrpprl;
        int spacePos;

	// Record layout: start value at 0, format byte at 4, flags at 5, nine placeholder positions at
	// 6, follow byte at 15, an int at 16, the character-property length at 24, and the
	// paragraph-property length at 25; property data begins at 28.
	startAt = oleStream.readInt(listRecAddr);
	nfc = oleStream.byteAt(listRecAddr + 4);
	flags = oleStream.byteAt(listRecAddr + 5);
	for (j = 0; j < 9; j++)
	    listLevel.placeholderIndexes[j] = oleStream.byteAt(listRecAddr + 6 + j);
        listLevel.followChar = oleStream.byteAt(listRecAddr + 15);
        listLevel.trailingSpace = oleStream.readInt(listRecAddr + 16);
	limGrpprl = oleStream.byteAt(listRecAddr + 24);
	cchGrpprl = oleStream.byteAt(listRecAddr + 25);
	oleStream.byteAt(listRecAddr + 26);

        spacePos = listRecAddr + 28; // start of the property data
	oldIndent = DebugLog.indentLevels[2];
	DebugLog.setIndent(2, oldIndent + 4);

        DebugLog.logIntInt(0, "LVL: start=%d nfc=%d ", startAt, nfc);
        DebugLog.logIntIntInt(0, "flags=%x tcf=%d space=%d\n", flags, listLevel.followChar, listLevel.trailingSpace);

	listLevel.alignment = flags & 3;
	listLevel.start = startAt;
	listLevel.numberFormat = nfc;
        listLevel.textOffset = spacePos;
        listLevel.textLength = cchGrpprl;
        listLevel.numberPosition = spacePos + cchGrpprl;
        listLevel.charPropOffset = limGrpprl;

        // Paragraph properties run for textLength bytes from textOffset, then character properties
        // for charPropOffset bytes, then a 16-bit count and that many two-byte units of number
        // text.
        spacePos = limGrpprl + listLevel.numberPosition;
	cchGrpprl = oleStream.readUnsignedShort(spacePos);
        listLevel.numberText = oleStream.readUtf16(spacePos + 2, cchGrpprl);

	DebugLog.setIndent(2, oldIndent);

	// For a record at 100 with 6 paragraph bytes, 10 character bytes and 3 text units, properties
	// start at 128 and 134, the count is at 144, the text at 146, and the next record at 152.
	return spacePos + cchGrpprl * 2 + 2;
    }

    /**
     * Applies the chosen level's paragraph-property bytes to the context; it throws on an
     * out-of-range listIndex or listLevel, but only logs when the override slot is empty.
     */
    final void applyParaProps( WordTableProcessor proc, ParagraphContext paragraphContext)
    {
	int ilst, ilvl, ilfo = paragraphContext.listIndex;
	int start, lim;
	ListLevel listLevel = null;

	if (ilfo < 0 || ilfo >= listOverrides.length)
	    throw new SeekableDataException("Bogus lfo in ParseLists");

	if (listOverrides[ilfo] == null)
	    DebugLog.log(1, "Bogus lfos entry in ParseLists\n");
	else
	{
	    ilst = listOverrides[ilfo].listId;
	    ilvl = paragraphContext.listLevel;
	    if (ilvl < 0 || ilvl >= listOverrides[ilfo].startOverrides.length)
		throw new SeekableDataException("Bogus lvl in ParseLists");
            DebugLog.logIntIntInt(0, "**Adding list's para properties ilfo=%d ilst=%d ilvl=%d\n",
                                    ilfo, ilst, ilvl);

	    // A start-only override carries no property bytes, so it is skipped and the definition's
	    // level supplies the properties; this fallback also applies when there is no override
	    // level for ilvl.
	    if (!listOverrides[ilfo].startOverrides[ilvl])
		listLevel = listOverrides[ilfo].levelOverrides[ilvl];
	    if (listLevel == null)
		listLevel = lists[ilst].levels[ilvl];
	    if (listLevel == null)
		throw new SeekableDataException("Bogus lvl in ParseLists");

	    paragraphContext.paraProps.listAlignment = listLevel.alignment;

	    start = listLevel.textOffset;
            lim = start + listLevel.textLength;

	    proc.applyPapxRange( oleStream, start, lim, paragraphContext);
	}
    }

    /**
     * Uses the definition's level, replaced by the override's only for a full, not start-only,
     * override, and passes its character-property bytes, from numberPosition for charPropOffset
     * bytes, to applyCharModifiers; unlike applyParaProps it checks no index ranges.
     */
    final void applyCharProps(CharacterProperties charProps, ParagraphContext p)
    {
        int ilst, ilvl, ilfo;
	int offset;
	int offsetOffset;
	ListLevel listLevel = null;

        ilfo = p.listIndex;
	ilst = listOverrides[ilfo].listId;
        ilvl = p.listLevel;
	listLevel = lists[ilst].levels[ilvl];
	if (!listOverrides[ilfo].startOverrides[ilvl] && listOverrides[ilfo].levelOverrides[ilvl] != null)
	    listLevel = listOverrides[ilfo].levelOverrides[ilvl];

        DebugLog.log(0, "Adding list's char properties ");
        DebugLog.logIntIntInt(0, "start=%d nfc=%d current=%d\n", listLevel.start, listLevel.numberFormat,
                                listLevel.current);
	offset = listLevel.numberPosition;
	offsetOffset = listLevel.charPropOffset + offset;

        DebugLog.log(0, "**Adding char props from list spec\n");
        doc.charProps.applyCharModifiers(oleStream, offset, offsetOffset, charProps);
    }

    /**
     * Each call uses up one number by advancing a level counter, so it must run once per list
     * paragraph in document order. When p is null or its override slot is empty, it returns valid
     * with null text and charProps.
     */
    final ListNumberResult getListNumber(ParagraphContext p) {

	boolean fmtOnly = false;
        ListNumberResult listNumberResult = new ListNumberResult();
	StringBuffer sbuf = new StringBuffer();
	listNumberResult.valid = true;

	if (p != null) {

	    int ilfo, ilst, ilvl;
	    int n;
	    String numberText;
	    ListDef listDef;
	    ListLevel overrideListLevel;
	    ListLevel listLevel;

	    ilfo = p.listIndex;

	    if (listOverrides[ilfo] != null) {

		ilst = listOverrides[ilfo].listId;
		ilvl = p.listLevel;
		overrideListLevel = listOverrides[ilfo].levelOverrides[ilvl];
		listDef = lists[ilst];

		listLevel = listDef.levels[ilvl];
		int nfc = listLevel.numberFormat;

		// A counter of -1 means unused: the first call yields start and later calls add one, so
		// start 3 gives 3, 4, 5.
		if (listOverrides[ilfo].startOverrides[ilvl]) {

		    if (overrideListLevel.current == -1)
			overrideListLevel.current = overrideListLevel.start;
		    else
			overrideListLevel.current++;

		    n = overrideListLevel.current;
		}
		else {

		    if (listLevel.current == -1)
			listLevel.current = listLevel.start;
		    else
			listLevel.current++;

		    n = listLevel.current;
		}

		numberText = listLevel.numberText;

		if (overrideListLevel != null && overrideListLevel.numberText != null)
		    numberText = overrideListLevel.numberText;

		// Non-empty text with no character whose code equals ilvl is emitted as is, and deeper
		// counters keep running.
		fmtOnly = numberText != null &&
                        numberText.length() > 0 &&
                        numberText.indexOf((char) ilvl) < 0;

		DebugLog.logIntIntIntInt(0, "getNumber ilvl=%d, current=%d nfc=%d start=%d", ilvl, n, nfc, listLevel.start);
                DebugLog.logInt(0, " fmtOnly=%d", fmtOnly ? 1 : 0);

		// restart numbering of the deeper levels
		if (!fmtOnly)
		    for (int i = ilvl + 1; i < 10; i++) {
                        ListLevel subLevel = listDef.levels[i];
			if (subLevel != null)
			    subLevel.current = -1;
		    }

                DebugLog.logInt(0, " CURRENT=%d\n", n);

		listNumberResult.charProps = doc.charProps.resolveCharProps(p, -1, -1, true);

		if (fmtOnly)
		    sbuf.append(numberText);
		else
		    formatListText(sbuf,listDef, listLevel, ilvl, n);

		if (nfc != 255) // if not NFC None
		{
                    // followChar 0 adds a tab, 1 a space, and 2 or any other value nothing.
                    switch (listLevel.followChar) {

			case 0:
			    sbuf.append('\t');
			    break;

			case 1:
			    sbuf.append(' ');
			    break;

			case 2:
			    break;
		    }
		}

		// Formats 2 and 4 share the output of formats 1 and 3 and lowercase the whole string,
		// literal text included; n 3 with format 4 gives C, then c.
		if (nfc == 2 || nfc == 4)
		    listNumberResult.text = sbuf.toString().toLowerCase();
		else
		    listNumberResult.text = sbuf.toString();

		// True only for definitions read with nine levels, since single-level lists leave
		// levels[1] null.
		if (p.paraProps != null) {
		    p.paraProps.isFirstOnPage =  false;
		    if (listDef.levels[1] != null)
                        p.paraProps.isFirstOnPage = true;
		}
	    }
	}
	return listNumberResult;
    }

    /**
     * Returns -1 for a null paragraph or an empty override slot; otherwise the definition level's
     * format, ignoring any override level.
     */
    final int getNumberFormat(ParagraphContext p)
    {
	int ret = -1;
	if (p != null)
	{
	    int ilfo, ilst, ilvl;
	    ListLevel listLevel;

	    ilfo = p.listIndex;

	    if (listOverrides[ilfo] != null)
	    {
		ilst = listOverrides[ilfo].listId;
		ilvl = p.listLevel;
		listLevel = lists[ilst].levels[ilvl];
		ret = listLevel.numberFormat;
	    }
	}
	return ret;
    }


    /**
     * placeholderIndexes hold 1-based positions and end at the first 0; their count fixes j, the
     * lowest level shown. Levels above ilvl use their own counters, set to start if still unused,
     * without advancing them.
     */
    private static void formatListText(StringBuffer sbuf, ListDef listDef, ListLevel listLevel,
                                       int ilvl, int n)
    {
	int[] holder = listLevel.placeholderIndexes;

	int j;
	int levels = 0;

	for (j = 0; j < holder.length; j++)
	{
	    if (holder[j] == 0)
		break;

	    levels++;
	}

        j = ilvl - levels + 1;
	String numberText = listLevel.numberText.substring(0);

	sbuf.append(numberText);

	// Walks from ilvl down to j, so the last placeholder is replaced first and earlier positions
	// stay valid as lengths change. With ilvl 2, positions 1, 3, 5 and decimal counters 1, 2, 4,
	// indexes 4, 2 and 0 are replaced, giving 1.2.4 when the other characters are dots.
	for (int k = ilvl; k >= j; k--)
	{
            ListLevel level;
	    if (k == ilvl)
		level = listLevel;
	    else
	    {
		level = listDef.levels[k];
		if (level.current == -1)
		    level.current = level.start;
		n = level.current;
	    }

	    int nfc = level.numberFormat;

	    StringBuffer sb = new StringBuffer();

	    // 255 and 23 give an empty string, 1 and 2 Roman numerals, 3 and 4 a letter counted from A
	    // (1 gives A), and 0 or any other format a decimal.
	    switch (nfc)
	    {
                case 255:
                    break;
		case 0:
		    sb.append(Integer.toString(n));
		    break;
		case 1:
		    sb = NodeFactory.appendRoman(n, sb);
		    break;
		case 2:
		    sb = NodeFactory.appendRoman(n, sb);
		    break;
		case 3:
		    sb.append((char) (n + 65 - 1));
		    break;
		case 4:
		    sb.append((char) (n + 65 - 1));
		    break;
                case 23:
                    break;
		default:
		    sb.append(Integer.toString(n));
	    }
	    String stuff = sb.toString();
	    // holder[k - j] maps level j to the first placeholder; the single character there is
	    // replaced by the formatted number.
	    sbuf.replace(holder[k - j] - 1, holder[k - j], stuff);
	}
    }
}
