package unnamed;

public final class BlipHandler extends CallbackHandler
{
    private DocumentContext2 host;

    BlipHandler(DocumentContext2 src)
    {
	host = src;
    }

    @Override
    final void convertTextBox(Shape2 myShape)
    {
	if (host.fieldParser != null)
	    host.fieldParser.startField(myShape.sectorSize);
    }

    @Override
    final void parseHostText(OleStream dataStream, int p, int lim,
			     Shape2 shapeBase)
    {
	dataStream.readUnsignedShort(p);
	shapeBase.sectorSize = dataStream.readUnsignedShort(p + 2) - 1;
    }

    @Override
    final int chooseShapeType(Shape2 shapeBase)
    {
	return shapeBase.transform.shapeType;
    }

    @Override
    final void parseHostLocation(OleStream drawingStream, int p, int lim,
			  Shape2 anchorBase)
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
	defaultMetrics.sectorSize = defaultMetrics.length = 0;
	defaultMetrics.shift = host.presentation.pageSetup.width;
	defaultMetrics.sectorMask = host.presentation.pageSetup.height;
	return defaultMetrics;
    }

    @Override
    final boolean loadBlip(OleStream drawingStream, Shape2 anchorBase)
    {
	boolean solid = false;
	if (anchorBase.length <= 0
	        || anchorBase.length >= host.drawingParser.blipOffsets.length)
	    DebugLog.logInt(1, "Skipping bad blip number: %d\n",
		    anchorBase.length);
	else
	{
	    int p = host.drawingParser.blipOffsets[anchorBase.length];
	    anchorBase.transform.getLeft(0);
	    anchorBase.transform.getTop(0);
	    anchorBase.transform.getRight(0);
	    anchorBase.transform.getBottom(0);
	    solid = host.drawingParser.readBlip(drawingStream, p, anchorBase,
		    host.pageBox, false, false);
	}
	return solid;
    }

}
