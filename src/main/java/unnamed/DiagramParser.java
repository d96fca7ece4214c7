/*
 * Builds drawing output for a diagram by parsing four package parts in turn and reacting when each
 * part's registered root element closes. The colors, style and layout parts are parsed first, and
 * the layout part's end handler stores a DiagramLayoutIndex. The data part is parsed last, and its
 * end handler looks up each presentation node's layout algorithm in that index. Without
 * ConversionConfig.useCache the data handler emits one shape carrying the points' text bodies.
 * With it, the handler opens a drawing group, gathers the point texts, gives them slots through
 * layoutShapes and emits text shapes or a centred shape. The text list, count, slot arrays and
 * slot size are instance state shared between these passes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiagramParser
    implements ElementListener
{
    /**
     * Built from keyNames on the first construction and then shared by all instances; every
     * constructor call increments its first slot.
     */
    private static int[] stringIdCache = null;
    private static final String[] keyNames =
    {
	"Diagram"
    };

    /**
     * Top of each text slot, indexed like dataTexts; allocated with dataCount entries just before
     * the layout pass and filled by layoutShapes.
     */
    private int shapeTops[];
    /**
     * Left of each text slot, paired with shapeTops by index.
     */
    private int shapeLefts[];

    private PresentationContext context;

    private TextShape rootShape;

    /**
     * Diagram position and extent as passed in; divided by 635 whenever they become shape or group
     * coordinates.
     */
    private int originX, originY, extentWidth, extentHeight;
    /**
     * Group size after that division, set when the data part ends and read by layoutShapes and by
     * the centred SP shape.
     */
    private int width, height;
    /**
     * dataCount is the number of texts gathered in the first pass; layoutWidth and layoutHeight
     * are the square slot size that layoutShapes computes.
     */
    private int dataCount = 0, layoutWidth = 0, layoutHeight = 0;
    private DiagramLayoutIndex layoutData;
    /**
     * Texts of the data points in list order; a presentation node's connection-site styleIndex
     * picks its entry.
     */
    private ArrayList dataTexts = new ArrayList();
    /**
     * Direction of the last LIN or CYCLE node seen; "fromT" makes layoutShapes stack slots
     * vertically.
     */
    private String currentPresName;
    /**
     * Set by layoutShapes, so a TX node computes slots itself only when no earlier node has done
     * so.
     */
    private boolean layoutDone = false;

    DiagramParser(PresentationContext context,
		  PackagePart dataPart,
		  PackagePart layoutPart,
		  PackagePart stylePart,
		  PackagePart colorsPart,
		  TextShape rootShape,
		  int originX,
		  int originY,
		  int extentWidth,
		  int extentHeight)
    {
	this.context = context;
	this.rootShape = rootShape;
	this.originX = originX;
	this.originY = originY;
	this.extentWidth = extentWidth;
	this.extentHeight = extentHeight;

	if (stringIdCache == null)
	    stringIdCache = ArrayUtils.toIdCache(keyNames);
	++stringIdCache[0];

	DebugLog.logString(11,
			"))Diagram data %s\n",
			dataPart.getName());
	DebugLog.addIndent(11, 4);

	/*
	 * Parse the colors, style, layout and data parts...
	 */
	SaxContentHandler colorsParser = new SaxContentHandler();
	colorsParser.enableLenientMode();
	colorsParser.addEndHandler(this, 4, ParseContext.elementType(707));
	colorsParser.parseSource(colorsPart);

	SaxContentHandler styleParser = new SaxContentHandler();
	styleParser.enableLenientMode();
	styleParser.addEndHandler(this, 4, ParseContext.elementType(2127));
	styleParser.parseSource(stylePart);

	SaxContentHandler layoutParser = new SaxContentHandler();
	layoutParser.enableLenientMode();
	layoutParser.addEndHandler(this, 4, ParseContext.elementType(1346));
	layoutParser.parseSource(layoutPart);

	// The data part goes last because its end handler reads layoutData, which is built when the
	// layout part's root element closes.
	SaxContentHandler dataParser = new SaxContentHandler();
	dataParser.enableLenientMode();
	dataParser.addEndHandler(this, 4, ParseContext.elementType(823));
	dataParser.parseSource(dataPart);

	DebugLog.addIndent(11, -4);
    }


    @Override
    public final void onStart(SaxContentHandler parser)
    {
	StackEntry ancestor = parser.getAncestor();

	/*
	 * Process opening elements here...
	 */
	switch(ancestor.identifier.getDepth())
	{
	default:
	    DebugLog.log(11, "ParseDiagram: Unknown Element\n");
	    break;
	}
    }


    /**
     * Dispatches on the depth of the closed element's identifier, which matches the element type
     * each parser registered in the constructor.
     */
    @Override
    public final void onEnd(SaxContentHandler parser)
    {
	StackEntry ancestor = parser.getAncestor();

	/*
	 * Process closing elements here...
	 */
	switch(ancestor.identifier.getDepth())
	{
	default:
	    DebugLog.log(11, "ParseDiagram: Unknown Element\n");
	    break;
	case 707:
	    if (ConversionConfig.useCache)
	    {
		ElementHandler colorItemsList = ancestor.handler;
	    }
	    break;
	// The index is built only with useCache on, and that is also the only case in which the data
	// handler reads it.
	case 1346:
	    if (ConversionConfig.useCache)
	    {
		DiagramLayoutInfo layoutInfo = (DiagramLayoutInfo)ancestor.handler;
		layoutData = new DiagramLayoutIndex(layoutInfo);
	    }
	    break;
	case 2127:
	    if (ConversionConfig.useCache)
	    {
		DiagramStyleDefinitionElement styleDefHdr = (DiagramStyleDefinitionElement)ancestor.handler;

		// Only logs the name of each style label of the expected element type; nothing is stored.
		Iterator it = styleDefHdr.styleLabels.iterator();
		while(it.hasNext())
		{
		    XmlElement2 el = (NamedBodyElement)it.next();
		    if (el.elementType == ParseContext.elementType(2130))
		    {
			NamedBodyElement lstHdr = (NamedBodyElement)el;
			DebugLog.logString(11,
					"Diagram style: %s\n", lstHdr.name);
		    }
		}

	    }
	    break;
	case 823:
	    
	    {
		DataModelElement shapeProps = (DataModelElement)ancestor.handler;

		// Bounding box of the whole diagram, e.g. originX 635000 and extentWidth 6350000 give left
		// 1000 and right 11000.
		OfficeShape shape = new OfficeShape();
		shape.setLeft(originX / 635);
		shape.setRight(shape.getLeft(0) + (extentWidth / 635));
		shape.setTop(originY / 635);
		shape.setBottom(shape.getTop(0) + (extentHeight / 635));


		// Without useCache, the diagram becomes one drawing item that holds the text bodies of all
		// points; break leaves the switch, so no group is opened or closed.
		if (!ConversionConfig.useCache)
		{
		    if (shapeProps.effects.points == null)
			break;
		    ArrayList strings = (ArrayList)shapeProps.effects.points;


		    shape.shapeType = 1;

		    DrawingShape shapeRenderer = new DrawingShape(shape);
		    context.document.appendDrawingItem(shapeRenderer);


		    DebugLog.addIndent(11, 4);
		    Iterator it = strings.iterator();
		    while(it.hasNext())
		    {
			XmlElement2 fake1 = (XmlElement2)it.next();

			// Any element other than a presentation point aborts the conversion.
			switch (fake1.elementType.getDepth())
			{
			default:
			    throw new SeekableDataException("Unknown element in diagram");

			case 1771:
			    PresentationPointElement pdb = (PresentationPointElement)fake1;

			    if (pdb.connectionSite != null)
				logLinearFactors(pdb.connectionSite);
			    if (pdb.extension != null)
			    {
				ShapePainter sParser = new ShapePainter(context.document);
				sParser.init(null, shape, context.theme,
					context.colorScheme,
					context.fontScheme,
					false, null);

				// The root shape's paragraph list is replaced with each point's paragraphs before
				// its text body is parsed into the shared drawing item.
				rootShape.tabStops = pdb.extension.tabStops;
				sParser.parseTextBody(null, shapeRenderer, pdb.extension.locks,
						rootShape, context.document, -1, null, false,
						null, null, -1, -1, null, null);
			    }
			    break;
			}
		    }
		    DebugLog.addIndent(11, -4);
		    // Closes the drawing item opened before the loop.
		    context.document.appendEndDrawingItem();
		    break;
		}

		{
		    int layoutLeft;
		    int layoutTop;

		    DrawingGroup dGroup = new DrawingGroup(shape);

		    DebugLog.log(11, ">Group for Diagram\n");
		    dGroup.groupLeft = 0;
		    dGroup.groupTop = 0;
		    // The group spans 0..extent/635 in its own coordinates, and width and height keep that
		    // size for the layout pass.
		    this.width = (dGroup.groupRight = extentWidth / 635);
		    this.height = (dGroup.groupBottom = extentHeight / 635);
		    context.document.appendDrawingGroup(dGroup);

		    if (shapeProps.effects.points != null)
		    {
			List cpList = shapeProps.effects.points;

			Iterator it = cpList.iterator();
			/*
			 * First we need to find text...
			 */
			while(it.hasNext())
			{
			    // First pass: a point contributes text only if it has a first paragraph whose
			    // first child is a run; every missing link skips the point, so dataCount counts
			    // only points with text.
			    PresentationPointElement connPoint = (PresentationPointElement)it.next();

			    if (connPoint.connectionSite != null)
				logLinearFactors(connPoint.connectionSite);
			    if (connPoint.extension == null)
				continue;
			    if (connPoint.extension.tabStops == null || connPoint.extension.tabStops.isEmpty())
				continue;
			    if (connPoint.extension.tabStops.get(0) == null)
				continue;
			    TextParagraphElement group = (TextParagraphElement)connPoint.extension.tabStops.get(0);
			    if (group == null)
				continue;
			    if (group.children == null || group.children.isEmpty())
				continue;
			    if (group.children.get(0) == null)
				continue;
			    TextRunElement text = (TextRunElement)group.children.get(0);
			    if (text == null)
				continue;
			    String str = text.name;

			    DebugLog.logString(11, "Data text: %s\n", str);
			    dataTexts.add(str);
			    ++dataCount;
			}

			// With no texts, no slots are computed, so layoutShapes never divides by a zero
			// dataCount.
			if (dataCount != 0)
			{
			    shapeLefts = new int[dataCount];
			    shapeTops = new int[dataCount];

			    it = cpList.iterator();
			    /*
			     * Next we lay out the text
			     */
			    while(it.hasNext())
			    {
				PresentationPointElement connPoint = (PresentationPointElement)it.next();

				if (connPoint.connectionSite != null)
				    logLinearFactors(connPoint.connectionSite);

				// Second pass: only PRES points with a connection site are placed, and a node name
				// missing from layoutData is skipped.
				if (connPoint.type != PresentationType.PRES)
				    continue;

				if (connPoint.connectionSite == null)
				    continue;


				String nodeName = connPoint.connectionSite.name;
				LayoutInfo layoutInfo = layoutData.lookup(nodeName);

				if (layoutInfo == null)
				    continue;

				DebugLog.logString(11,
						"Data presentation node name="+nodeName+
						" alg=%s\n",
						layoutInfo.algorithm.toString());

				switch(layoutInfo.algorithm)
				{
				// LIN and CYCLE set the direction and recompute all slots, replacing positions
				// from any earlier node.
				case LIN:
				    this.currentPresName = layoutInfo.direction;
				    layoutShapes();
				    break;
				case CYCLE:
				    this.currentPresName = layoutInfo.direction;
				    layoutShapes();
				    break;
				case TX:
				    {

					if (layoutDone == false)
					    layoutShapes();

					int presStyleIdx = connPoint.connectionSite.styleIndex;
					DebugLog.logInt(11,
							"Data text: presStyleIdx=%d\n", presStyleIdx);

					// A styleIndex past the gathered texts emits nothing for this node.
					if (presStyleIdx >= dataTexts.size())
					    break;
					String text = (String)dataTexts.get(presStyleIdx);

					OfficeShape textShape = new OfficeShape();
					textShape.shapeType = GeometryMapper.toGeometry(layoutInfo.shapeType);
					textShape.textAlignment = 4;
					textShape.fillText = true;
					// The slot is taken by the text's own index, e.g. index 1 of three across
					// width 10000 gives left 3493 and size 3013.
					layoutLeft = shapeLefts[presStyleIdx];
					layoutTop = shapeTops[presStyleIdx];
					textShape.setLeft(layoutLeft);

					textShape.setRight(textShape.getLeft(0) + layoutWidth);
					textShape.setTop(layoutTop);
					textShape.setBottom(textShape.getTop(0) + layoutHeight);
					textShape.insetLeft = 0;
					textShape.insetRight = 0;
					textShape.insetTop = 0;
					textShape.insetBottom = 0;


					// A zero or negative slot size aborts instead of emitting an empty shape.
					if ((textShape.getRight(0) <= textShape.getLeft(0)) ||
					    (textShape.getBottom(0) <= textShape.getTop(0)))
					{
					    throw new SeekableDataException("Bogus Diagram logic");
					}


					DrawingShape shapeRenderer = new DrawingShape(textShape);

					DebugLog.logString(11,
							">DrawingItem [Diagram TX] type=%s\n",
							layoutInfo.shapeType);
					context.document.appendDrawingItem(shapeRenderer);


					DebugLog.addIndent(11, 4);
					Paragraph paragraph = new Paragraph();
					DebugLog.log(11, ">Para [Diagram]\n");

					context.document.appendParagraph(paragraph);

					DebugLog.addIndent(11, 4);
					RunStyle cellStyle = new RunStyle(context.context);


					cellStyle.fontSize = 36;
					// Font size 36 with the theme's minor font, or Times New Roman when that font
					// name is empty.
					cellStyle.setFontName(ThemeAndFontParser.getMinorFont(null));


					if (cellStyle.getFontName().equals(""))
					    cellStyle.setFontName("Times New Roman");


					DebugLog.logString(11, ">[%s]\n", text);
					// The text run sits in a paragraph inside the drawing item, and they are
					// closed in the reverse order in which they were opened.
					context.document.appendText(text, cellStyle);
					DebugLog.addIndent(11, -4);
					context.document.appendEndParagraph();
					context.document.appendEndDrawingItem();

					DebugLog.addIndent(11, -4);
				    }
				    break;
				// SP nodes without a shape type emit nothing; otherwise one empty shape of slot
				// size is centred in the group, e.g. width 10000 and slot 3013 give left 3493.
				case SP:
				    if (layoutInfo.shapeType == null)
					break;

				    layoutShapes();

				    OfficeShape textShape = new OfficeShape();
				    textShape.shapeType = GeometryMapper.toGeometry(layoutInfo.shapeType);
				    textShape.textAlignment = 4;
				    textShape.fillText = true;
				    layoutLeft = (width - layoutWidth) / 2;
				    layoutTop = (height - layoutHeight) / 2;
				    textShape.setLeft(layoutLeft);

				    textShape.setRight(textShape.getLeft(0) + layoutWidth);
				    textShape.setTop(layoutTop);
				    textShape.setBottom(textShape.getTop(0) + layoutHeight);
				    textShape.insetLeft = 0;
				    textShape.insetRight = 0;
				    textShape.insetTop = 0;
				    textShape.insetBottom = 0;


				    if ((textShape.getRight(0) <= textShape.getLeft(0)) ||
					(textShape.getBottom(0) <= textShape.getTop(0)))
				    {
					throw new SeekableDataException("Bogus Diagram logic");
				    }


				    DrawingShape shapeRenderer = new DrawingShape(textShape);

				    DebugLog.logString(11,
						">DrawingItem [Diagram SP] type=%s\n",
						layoutInfo.shapeType);
				    context.document.appendDrawingItem(shapeRenderer);
				    context.document.appendEndDrawingItem();
				    break;
				default:
				    break;
				}
			    }
			}
		    }

		}

		// Closes the group opened above; every useCache path reaches this line, including the ones
		// with no points.
		context.document.appendEndDrawingGroup();
	    }
	    break;
	}
    }


    /**
     * Computes square slots for all dataCount texts with a 240 margin before the first slot and a
     * 240 gap between slots. Horizontally: width 10000 with three texts gives padding
     * 2*240+480=960, size (10000-960)/3=3013, lefts 240, 3493 and 6746, and every top at height/2.
     * Vertically ("fromT"): height 8000 with two texts gives size 3640, tops 240 and 4120, and
     * every left at width/2. The size is non-positive when the padding reaches the group size, and
     * that aborts.
     */
    private void layoutShapes()
    {
	int x = 240;
	int y = 240;
	int padding = 240 * 2;
	int i;


	/*
	 * Stack the shapes vertically for "fromT", otherwise lay them
	 * out horizontally
	 */
	if ((currentPresName != null) && (currentPresName.equals("fromT")))
	{
	    int vPadding = 0;

	    // A single text gets no padding, so its slot fills the whole height.
	    if (dataCount > 1)
	    {
		vPadding = (dataCount - 1) * 240;

		vPadding += padding;
	    }
	    layoutHeight = (height - vPadding) / dataCount;
	    layoutWidth = layoutHeight;

	    DebugLog.logIntInt(11,
			"Laying out %d shapes with height=%d\n", dataCount, layoutHeight);

	    if (layoutHeight <= 0)
		throw new SeekableDataException("Bogus Diagram logic");

	    for(i = 0; i < dataCount; i++)
	    {
		shapeLefts[i] = width / 2;
		shapeTops[i] = y;
		y += layoutHeight + 240;
	    }
	}
	else
	{
	    int hPadding = 0;

	    // As in the vertical case, padding applies only with two or more texts.
	    if (dataCount > 1)
	    {
		hPadding = (dataCount - 1) * 240;

		hPadding += padding;
	    }

	    layoutWidth = (width - hPadding) / dataCount;
	    layoutHeight = layoutWidth;

	    DebugLog.logIntInt(11,
			"Laying out %d shapes with width=%d\n", dataCount, layoutWidth);


	    if (layoutWidth <= 0)
		throw new SeekableDataException("Bogus Diagram logic");

	    for(i = 0; i < dataCount; i++)
	    {
		shapeLefts[i] = x;
		shapeTops[i] = height / 2;
		x += layoutWidth + 240;
	    }
	}
	layoutDone = true;
    }



    /**
     * Logs the neighbor factors of a connection site when they are present; it has no other
     * effect.
     */
    private static void logLinearFactors(PropertySetElement anchor)
    {
	DebugLog.addIndent(11, 4);
	if (anchor.neighborX != null)
	    DebugLog.logInt(11,
			    "custLinFactNeighborX: %d\n",
			    anchor.neighborX.intValue());
	if (anchor.neighborY != null)
	    DebugLog.logInt(11,
			    "custLinFactNeighborY: %d\n",
			    anchor.neighborY.intValue());
	DebugLog.addIndent(11, -4);
    }

}
