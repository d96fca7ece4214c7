/*
 * Adapts the shape callbacks to a document model. A text box starts a field in the model's field
 * reader, using the shape's sectorSize as the field type. Host text sets that sectorSize. The
 * default location spans the export page, and pictures are converted through the model's CLX
 * reader by blip offset. Host location and host data records are ignored.
 */
package unnamed;

public final class BlipHandler extends CallbackHandler
{
    private DocumentModel host;

    BlipHandler(DocumentModel src)
    {
	host = src;
    }

    @Override
    final void convertTextBox(ShapeRecord myShape)
    {
	// Without a field reader, text boxes produce no field; otherwise the sectorSize set by
	// parseHostText is the field type code.
	if (host.fieldReader != null)
	    host.fieldReader.startField(myShape.sectorSize);
    }

    @Override
    final void parseHostText(OleStream dataStream, int p, int lim,
			     ShapeRecord shapeBase)
    {
	dataStream.readUnsignedShort(p);
	// The word at p+2 is stored minus one, so a stored value of 5 gives sectorSize 4.
	shapeBase.sectorSize = dataStream.readUnsignedShort(p + 2) - 1;
    }

    @Override
    final int chooseShapeType(ShapeRecord shapeBase)
    {
	return shapeBase.transform.shapeType;
    }

    @Override
    final void parseHostLocation(OleStream drawingStream, int p, int lim,
			  ShapeRecord anchorBase)
    {
    }

    @Override
    final void parseHostData(OleStream drawingStream, int p, int lim)
    {
    }

    @Override
    final SectorLayout createDefaultLocation()
    {
	SectorLayout defaultMetrics = new SectorLayout();
	// The origin is zero, and shift and sectorMask take the page width and height as right and
	// bottom, so the default covers the whole page.
	defaultMetrics.sectorSize = defaultMetrics.length = 0;
	defaultMetrics.shift = host.exporter.target.context.pageWidth;
	defaultMetrics.sectorMask = host.exporter.target.context.pageHeight;
	return defaultMetrics;
    }

    @Override
    final boolean loadBlip(OleStream drawingStream, ShapeRecord anchorBase)
    {
	boolean solid = false;
	// The shape's length is the blip number. Index 0 and any index at or past the end of the
	// offset table are logged and return false, so a 4-entry table converts only numbers 1 to 3.
	if (anchorBase.length <= 0
	        || anchorBase.length >= host.clxReader.blip_offsets.length)
	    DebugLog.logInt(1, "Skipping bad blip number: %d\n",
		    anchorBase.length);
	else
	{
	    int p = host.clxReader.blip_offsets[anchorBase.length];
	    anchorBase.transform.getLeft(0);
	    anchorBase.transform.getTop(0);
	    anchorBase.transform.getRight(0);
	    anchorBase.transform.getBottom(0);
	    solid = host.clxReader.convertBlip(drawingStream, p, anchorBase,
		    host.exporter, false, false);
	}
	return solid;
    }

}
