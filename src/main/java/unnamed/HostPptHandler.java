/*
 * Bridges shape callbacks to a PPT slide parser, whose fields it reads and writes directly. Host
 * location records set a shape's edges and make it the parser's current shape. Host data records
 * are dumped through the parser, and the length of any placeholder the dump leaves becomes
 * lastIndex, which tryFillPlaceholder later uses to mark a stored placeholder shape for text
 * output. Host text records are dumped too. While a master is replayed, placeholders 7 to 10
 * capture the resulting paragraph and character ranges and a shape built from the current one.
 * Colors resolve against one of two index tables that the slide context selects.
 */
package unnamed;

import java.util.Vector;

/**
 * This derivation of CallbackHandler handles the host-defined data, text and
 * location records of shapes on a PPT slide.
 */
public final class HostPptHandler extends CallbackHandler
{
    private PptSlideParser host;
    private OfficeShape savedAnchor;
    private int lastIndex;

    /**
     * Construct a basic handler initialized with a slide parser.
     *
     * @param host the slide parser whose state this handler reads and updates.
     */
    HostPptHandler(PptSlideParser host)
    {
	this.host = host;
    }

    @Override
    final void convertTextBox(ShapeRecord myShape)
    {
	DebugLog.logIntIntIntInt(2,
		"Printing to the child or host defined location TLBR=%d,%d,%d,%d\n",
		myShape.transform.getTop(0), myShape.transform.getLeft(0),
		myShape.transform.getBottom(0),
		myShape.transform.getRight(0));
	host.flushText(myShape);
    }

    @Override
    final void parseHostText(OleStream dataStream, int p, int lim,
			     ShapeRecord myShape)
    {
	// While a master is replayed, a pending placeholder outside levels 7 to 10 is dropped, and its
	// text records are not parsed at all.
	if (host.replayingMaster && host.currentPlaceholder != null)
	{
	    int ph = host.currentPlaceholder.level;
	    if ((ph < 7) || (ph > 10))
	    {
		host.currentPlaceholder = null;
		return;
	    }

	}
	DebugLog.log(2, "Parsing host PPT text records\n");
	int indent = DebugLog.indentLevels[2];
	DebugLog.setIndent(2, indent + 4);
	// Name and skipPlaceholder are reset before the dump, and skipPlaceholder is set back to false
	// once it ends, so it is true only while these records are dumped.
	host.currentShape.name = null;
	host.skipPlaceholder = true;
	host.slideContext.linkRanges = new Vector();
	DebugLog.log(5, "$$ dumping records on hostText\n");
	DebugLog.addIndent(8, 4);
	host.dumpRecords(dataStream, p, lim);
	DebugLog.addIndent(8, -4);
	// The dump may have set currentPlaceholder. For levels 7 to 10, the paragraph and character
	// property stacks are copied into new lists owned by that placeholder, so later changes to the
	// stacks do not reach them.
	if (host.replayingMaster && host.currentPlaceholder != null)
	{
	    int ph = host.currentPlaceholder.level;
	    if ((ph >= 7) && (ph <= 10))
	    {
		host.placeholders[ph].pendingRanges = new Vector();
		host.placeholders[ph].pendingRanges
		        .addAll(host.slideContext.paraPropsStack);
		host.placeholders[ph].linkRanges = new Vector();
		host.placeholders[ph].linkRanges
		        .addAll(host.slideContext.charPropsStack);
		host.placeholders[ph].start = host.slideContext.currentSchema;
		if (host.placeholders[ph].linkTarget != null &&
		        host.placeholders[ph].linkTarget.name != null)
		    host.currentShape.name = host.placeholders[ph].linkTarget.name;
		// Only a named shape is stored. If none of the four flags is set yet, level 8 sets locked,
		// 7 sets hidden, 9 sets selected and 10 sets expanded. A shape that is already locked at
		// any other level marks the slide as having a slide number.
		if (host.currentShape.name != null)
		{
		    if (!host.currentShape.hidden && !host.currentShape.locked
		            && !host.currentShape.selected && !host.currentShape.expanded)
		    {
			if (ph == 8) host.currentShape.locked = true;
			if (ph == 7) host.currentShape.hidden = true;
			if (ph == 9) host.currentShape.selected = true;
			if (ph == 10) host.currentShape.expanded = true;
		    }
		    if (host.currentShape.locked && (ph != 8))
			host.hasSlideNumberFlag = true;
		    // A new ShapeRecord built from currentShape is stored, replacing any earlier one for
		    // this level.
		    host.placeholders[ph].linkTarget = new ShapeRecord(host.currentShape);
		    DebugLog.logInt(2, "[" + host.currentShape.name
			    + "] from myShape is placed into PH%d.\n", ph);
		}

	    }
	}
	// Every path that gets past the first check clears the placeholder here, so the next text
	// record starts without one.
	host.currentPlaceholder = null;
	DebugLog.setIndent(2, indent);
	// The shape takes the fill of the current shape as it stands after the dump.
	myShape.fill = host.currentShape.fill;
	host.skipPlaceholder = false;
    }

    @Override
    final void markHidden(OfficeShape shape)
    {
	shape.fillText = true;
    }

    @Override
    final int checkIndex(int defaultType)
    {
	// Returns the current shape's sectorSize, or -1 when there is no current shape; the argument
	// is not used.
	return (host.currentShape != null ? host.currentShape.sectorSize : -1);
    }

    @Override
    final void setCurrentShape(ShapeRecord aShape)
    {
	host.currentShape = aShape;
    }

    @Override
    final void parseHostLocation(OleStream dataStream, int p, int lim,
				 ShapeRecord myShape)
    {
	// The record size picks the format. Eight bytes hold four 16-bit values in top, left, right,
	// bottom order, read as signed, so 0xFFFF becomes -1 before scaling. Sixteen bytes hold four
	// 32-bit values in left, top, right, bottom order. Any other size leaves the edges unchanged
	// but still makes the shape current.
	int len = lim - p;
	if (len == 8)
	{
	    myShape.transform.setTop(PptSlideParser.masterToTwips((short) dataStream
		    .readUnsignedShort(p)));
	    myShape.transform.setLeft(PptSlideParser.masterToTwips((short) dataStream
		    .readUnsignedShort(p + 2)));
	    myShape.transform.setRight(PptSlideParser.masterToTwips((short) dataStream
		    .readUnsignedShort(p + 4)));
	    myShape.transform.setBottom(PptSlideParser.masterToTwips((short) dataStream
		    .readUnsignedShort(p + 6)));
	} else if (len == 16)
	{
	    myShape.transform.setLeft(PptSlideParser.masterToTwips(dataStream
		    .readInt(p)));
	    myShape.transform.setTop(PptSlideParser.masterToTwips(dataStream
		    .readInt(p + 4)));
	    myShape.transform.setRight(PptSlideParser.masterToTwips(dataStream
		    .readInt(p + 8)));
	    myShape.transform.setBottom(PptSlideParser.masterToTwips(dataStream
		    .readInt(p + 12)));
	}
	host.currentShape = myShape;
	DebugLog.logInt(2, "Host-defined location for shape type=%d ",
		myShape.transform.shapeType);
	DebugLog.logIntIntIntInt(2, "scaled with TLBR:%d/%d/%d/%d into myShape\n",
		myShape.transform.getTop(0), myShape.transform.getLeft(0),
		myShape.transform.getBottom(0),
		myShape.transform.getRight(0));
	// Clears any placeholder index left by an earlier parseHostData.
	lastIndex = -1;
    }

    @Override
    final void parseHostData(OleStream dataStream, int p, int lim)
    {
	DebugLog.log(2, "Parsing host PPT data records\n");
	int indent = DebugLog.indentLevels[2];
	DebugLog.setIndent(2, indent + 4);
	// Both are cleared before the dump, so a placeholder seen afterwards comes only from these
	// records. lastIndex then takes its length, or -1 when there is none.
	host.currentPlaceholder = null;
	host.roundTripChecksumSeen = false;
	DebugLog.log(5, "$$ dumping records on hostData\n");
	DebugLog.addIndent(5, 4);
	host.dumpRecords(dataStream, p, lim);
	DebugLog.addIndent(5, -4);
	lastIndex = (host.currentPlaceholder != null ? host.currentPlaceholder
	        .length :
		-1);
	DebugLog.setIndent(2, indent);
    }

    @Override
    final SectorLayout createDefaultLocation()
    {
	SectorLayout newShape = new SectorLayout();
	newShape.sectorSize = newShape.length = 0;
	newShape.shift = host.slideContext.presentation.context.pageWidth;
	newShape.sectorMask = host.slideContext.presentation.context.pageHeight;
	return newShape;
    }

    @Override
    final boolean loadBlip(OleStream drawingStream, ShapeRecord object)
    {
	return (host.pictureStore.convertBlip(object));
    }

    @Override
    public final int resolveColor(int rawColor)
    {
	// Bit 0x08000000 marks an indexed color: its low four bits pick an entry from the right or
	// left indent table, chosen by useAlternateIndents. Other values pass through unchanged, so
	// 0x08000003 yields entry 3.
	int[] context = (host.slideContext.useAlternateIndents ?
	        host.slideContext.rightIndents :
		host.slideContext.leftIndents);
	return ((rawColor & 0x08000000) != 0 ?
	        context[rawColor & 0x0f] :
		rawColor);
    }

    @Override
    public final void resolveFontColor(RunStyle font)
    {
	int[] context = (host.slideContext.useAlternateIndents ?
	        host.slideContext.rightIndents :
		host.slideContext.leftIndents);
	String depth = ((host.slideContext.useAlternateIndents) ?
	        "master" :
		"local");
	// The top byte decides the result. 0xFE keeps only the low 24 bits, and 0x08 indexes the table
	// with the low three bits. Values 1 to 7 index the table with the top byte itself, and any
	// other value, 0 included, is kept as is. For example, 0x08000005 gives entry 5 and 0x03112233
	// gives entry 3.
	int high = font.rawColor >>> 24;
	int idx = font.rawColor & 0x07;
	DebugLog.logString(2, "Font color (%s)= ", depth);
	DebugLog.logInt(2, "0x%X ->", font.rawColor);
	font.colorValue = font.rawColor;
	if (high == 0xfe)
	    font.colorValue &= 0x00ffffff;
	if (high == 0x08)
	    font.colorValue = context[idx];
	if (high > 0 && high < 0x08)
	    font.colorValue = context[high];
	font.resolvedColor = font.colorValue;
	DebugLog.logInt(2, " 0x%X\n", font.colorValue);
    }

    @Override
    public final boolean isDrawingEnabled()
    {
	return host.followMasterObjects;
    }

    @Override
    final void saveAnchor(OfficeShape anchorBase)
    {
	savedAnchor = anchorBase.copy();
    }

    @Override
    public final OfficeShape getSavedAnchor()
    {
	return savedAnchor;
    }

    @Override
    public final boolean isLocalStyle()
    {
	return host.slideContext.inNumbering;
    }

    @Override
    public final void enableLocalStyle()
    {
	host.slideContext.inNumbering = true;
    }

    @Override
    final boolean isFrozen()
    {
	return host.showMasterObjects;
    }

    @Override
    final boolean isTextMode()
    {
	return host.replayingMaster;
    }

    @Override
    final boolean isMasterMode()
    {
	return host.inMasterDump;
    }

    @Override
    final boolean isIndexValid(ShapeRecord anchorBase)
    {
	return host.printingPhase;
    }

    @Override
    final void storeShape(int key, OfficeShape shape)
    {
	host.bindPersistObject(key, shape);
    }

    @Override
    final OfficeShape getShape(int key)
    {
	return host.getPersistObject(key);
    }

    @Override
    final int getLastIndex()
    {
	return lastIndex;
    }

    @Override
    final ShapeRecord getPlaceholder(int key)
    {
	// Keys outside 0 to 19, or keys with an empty slot, give null; otherwise the slot's stored
	// shape, which may itself be null.
	return ((key < 0 || key >= 20 || host.placeholders[key] == null) ?
	        null :
		host.placeholders[key].linkTarget);
    }

    @Override
    final boolean tryFillPlaceholder(ShapeRecord myShape)
    {
	// lastIndex, as set by parseHostData, is used directly as the placeholder array index.
	int ph = lastIndex;
	if (host.placeholders[ph] == null)
	    return false;
	if (host.placeholders[ph].linkTarget == null)
	    return false;
	if (myShape == null)
	    return false;
	// Only levels 7 to 10 are filled, and the shape's sectorSize is set to the level before any
	// further check.
	if ((ph >= 7) && (ph <= 10))
	{
	    myShape.sectorSize = ph;
	    // When the file was saved with fonts and the slide counter equals the first slide id, the
	    // placeholder is not printed on that slide.
	    if (host.savedWithFonts &&
		    (host.slideCounter == host.firstSlideId))
	    {
		DebugLog.logInt(2,
			"Do not print placeholder %d on title page.\n", ph);
		return false;
	    } else
	    {
		host.placeholders[ph].linkTarget.transform.fillText = true;
		// A name starting with "*" loses that character, and the first character and paragraph
		// ranges are shortened by one to match. This is skipped when the date-time flag, the
		// hidden flag and a user date-time all apply, or when the slide-number flag and locked
		// both apply.
		if ((host.placeholders[ph].linkTarget.name != null) &&
		        host.placeholders[ph].linkTarget.name.startsWith("*"))
		{
		    if (!host.hasDateTimeFlag
		            || !host.placeholders[ph].linkTarget.hidden
		            || (host.userDateTime == null))
			if (!host.hasSlideNumberFlag
			        || !host.placeholders[ph].linkTarget.locked)
			{
			    host.placeholders[ph].linkTarget.name = host.placeholders[ph].linkTarget.name
				    .substring(1);
			    if (host.placeholders[ph].linkRanges != null)
				((CharPropsEntry) host.placeholders[ph].linkRanges
				        .elementAt(0)).length--;
			    if (host.placeholders[ph].pendingRanges != null)
				((ParaProps) host.placeholders[ph].pendingRanges
				        .elementAt(0)).length--;
			}
		}

		// lastIndex is cleared only after a successful fill; the failing returns leave it
		// unchanged.
		lastIndex = -1;
		return true;
	    }
	}
	return false;
    }

    @Override
    final int chooseShapeType(ShapeRecord myShape)
    {
	return ((myShape.length != 0) ?
	        75 :
		201);
    }
}
