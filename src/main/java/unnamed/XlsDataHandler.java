/*
 * Connects shape callbacks to an XLS sheet parser. Each shape location becomes the parser's
 * drawing context and bounds, and a type 201 shape then triggers drawNextGraphic. Host text picks
 * the parser's next text box. Text-box colors go through the print settings, and pictures through
 * the blip store. Host data is only written to the debug log as characters.
 */
package unnamed;

public final class XlsDataHandler extends CallbackHandler
{
    private XlsSheetParser host;

    /**
     * Construct a basic handler working on the given sheet parser.
     *
     * @param source the XLS sheet parser this handler works with.
     */
    public XlsDataHandler(XlsSheetParser source)
    {
	host = source;
    }

    @Override
    final int chooseShapeType(ShapeRecord shape)
    {
	// The graphic object is drawn as a side effect of choosing the type, so each call draws once.
	DebugLog.log(2, "Draw XLS Chart\n");
	host.drawGraphicObject();
	return shape.transform.shapeType;
    }

    @Override
    final void convertTextBox(ShapeRecord shape)
    {
	DebugLog.log(2, "Parsing convertTextBox XLS data records\n");
	shape.transform.fillStyle.color = resolveColor(shape.transform.colorKeyB);
	host.drawTextObject();
    }

    @Override
    final void parseHostText(OleStream dataStream, int p, int lim,
			     ShapeRecord shape)
    {
	DebugLog.logIntInt(2, "Parsing hostText XLS data records, p = 0x%x, lim =  0x%x\n",
		p, lim);
	// Nothing happens without a text box list. An id equal to the list size is still accepted; it
	// becomes sectorSize before the next text box is drawn.
	int id = host.textboxNo;
	if (null == host.textBoxes)
	    return;
	if (id <= host.textBoxes.size())
	{
	    shape.sectorSize = id;
	    host.drawNextTextBox();
	} else
	    DebugLog.log(1, "Skipping reference to missing text record\n");
    }

    @Override
    public final void storeLocation(ShapeRecord shape)
    {
	// length and shift hold left and right, while sectorSize and sectorMask hold top and bottom,
	// the same layout parseHostLocation builds.
	SectorLayout loc = new SectorLayout();
	loc.length = shape.transform.getLeft(0);
	loc.shift = shape.transform.getRight(0);
	loc.sectorSize = shape.transform.getTop(0);
	loc.sectorMask = shape.transform.getBottom(0);
	host.drawingContext = shape;
	host.drawingBounds = loc;
	if (shape.transform.shapeType == 201)
	    host.drawNextGraphic();
    }

    @Override
    final void parseHostLocation(OleStream dataStream, int p, int lim,
				 ShapeRecord shape)
    {
	DebugLog.logIntInt(2, "Parsing hostLocation XLS data records, p = 0x%x, lim =  0x%x\n",
		p, lim);
	SectorLayout loc = new SectorLayout();
	// Each edge is scaled from a pair of 16-bit words starting at p+2, in left, top, right, bottom
	// order.
	loc.length = host.scaleWidth(dataStream.readUnsignedShort(p + 2),
		dataStream.readUnsignedShort(p + 4));
	loc.sectorSize = host.scaleHeight(dataStream.readUnsignedShort(p + 6),
		dataStream.readUnsignedShort(p + 8));
	loc.shift = host.scaleWidth(dataStream.readUnsignedShort(p + 10),
		dataStream.readUnsignedShort(p + 12));
	loc.sectorMask = host.scaleHeight(dataStream.readUnsignedShort(p + 14),
		dataStream.readUnsignedShort(p + 16));
	// A zero or negative extent is widened to one unit, so a left of 100 and a right of 90 give a
	// right of 101.
	if (loc.shift <= loc.length)
	    loc.shift = loc.length + 1;
	if (loc.sectorMask <= loc.sectorSize)
	    loc.sectorMask = loc.sectorSize + 1;
	shape.transform.setLeft(loc.length);
	shape.transform.setTop(loc.sectorSize);
	shape.transform.setRight(loc.shift);
	shape.transform.setBottom(loc.sectorMask);
	host.drawingContext = shape;
	host.drawingBounds = loc;
	if (shape.transform.shapeType == 201)
	    host.drawNextGraphic();
	DebugLog.logIntIntIntInt(2, "Host-defined location scaled TLRB:%d/%d/%d/%d\n",
		loc.sectorSize, loc.length, loc.shift, loc.sectorMask);
    }

    @Override
    public final void parseHostData(OleStream dataStream, int p, int lim)
    {
	DebugLog.logIntInt(2, "Parsing hostData XLS data records, p = 0x%x, lim =  0x%x\n",
		p, lim);
	int doc;
	int i;
	int n = lim - p;
	// Bytes outside printable ASCII show as '.', and a line break follows every 64 bytes.
	for (i = 0; i < n; i++)
	{
	    doc = dataStream.byteAt(p + i);
	    if (doc < ' ' || doc >= 0x7f)
		doc = '.';
	    DebugLog.logInt(2, "%c ", doc);
	    if (i % 64 == 63)
		System.err.println();
	}
    }

    @Override
    final SectorLayout createDefaultLocation()
    {
	SectorLayout newShape = new SectorLayout();
	newShape.sectorSize = newShape.length = 0;
	newShape.shift = host.columnMetrics.pageWidth;
	newShape.sectorMask = host.columnMetrics.pageHeight;
	return newShape;
    }


    @Override
    public final int resolveColor(int anchorBase)
    {
	// For an indexed color, the low byte is passed with -1 to colorForIndexOr; other values pass
	// through unchanged.
	return ((anchorBase & 0x08000000) != 0 ?
	        host.printSettings.colorForIndexOr(anchorBase & 0xff, -1) :
		anchorBase);
    }

    @Override
    final boolean loadBlip(OleStream dataStream, ShapeRecord shape)
    {
	return (host.blipStore.convertBlip(shape));
    }

    @Override
    final int checkIndex(int anchorId)
    {
	// Negative ids pass through unchanged. A nonnegative id is kept only when isTextBoxCommon
	// accepts it, and otherwise becomes -1.
	return ((anchorId < 0 || host.isTextBoxCommon(anchorId)) ?
	        anchorId :
		-1);
    }

    @Override
    final boolean isIndexValid(ShapeRecord anchor)
    {
	// A shape with a negative sectorSize, meaning no text box id, always counts as valid.
	return (anchor.sectorSize < 0 || checkIndex(anchor.sectorSize) >= 0);
    }
}
