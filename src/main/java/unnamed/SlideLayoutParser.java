package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses a slide layout part and collects its shapes and placeholders.
 * The text styles of the placeholder shapes are taken from the slide
 * master, which is parsed by SlideMasterParser.
 */
final class SlideLayoutParser
    implements ElementListener
{
    private int shapeCount = 0;
    private PresentationContext context;

    private PackagePart slidePart;
    private final PackagePart themePart;

    /**
     * placeholderShapes receives both picture containers and TextShapes. layoutPlaceholders holds
     * only TextShapes and is what findPlaceholder searches.
     */
    List placeholderShapes = new ArrayList();
    private List layoutPlaceholders = new ArrayList();

    SlideMasterParser masterParser;
    List shapes = new ArrayList();
    List masterPlaceholders = new ArrayList();
    List backgrounds = new ArrayList(5);
    List pictures = new ArrayList(5);
    public boolean customBackground;
    public boolean showMasterShapes = true;
    public ColorMappingElement background;


    SlideLayoutParser(PresentationContext context,
		      PackagePart slidePart,
		      PackagePart masterPart,
		      PackagePart themePart)
    {
	this.context = context;
	this.slidePart = slidePart;
	this.themePart = themePart;

	// The master is parsed completely here, before the layout. Its styles and placeholders must
	// exist when onEnd below looks them up.
	masterParser = new SlideMasterParser(context, masterPart, themePart);

	List masterShapes = masterParser.shapes;
	// This shares the master's list object rather than filling this parser's own list.
	masterPlaceholders = masterParser.placeholders;

	SaxContentHandler parser = new SaxContentHandler();
	parser.enableLenientMode();
	parser.addEndHandler(this, 24, ParseContext.elementType(2022));
	parser.parseSource(slidePart);
    }


    @Override
    public final void onStart(SaxContentHandler parser)
    {
	StackEntry ancestor = parser.getAncestor();

	switch(ancestor.identifier.getDepth())
	{
	}
    }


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
	    break;
	case 2022:
	    SlideLayoutHandler slideDataHandler = (SlideLayoutHandler)ancestor.handler;

	    // If the attribute is absent, the default of true is kept.
	    if (slideDataHandler.showMasterSp != null)
		showMasterShapes = slideDataHandler.showMasterSp.booleanValue();

	    if ((slideDataHandler.textStyles != null) &&
		(slideDataHandler.textStyles.themeBackground != null))
	    {
		customBackground = false;
		background = context.colorScheme;
	    }

	    // This is checked after the theme background, so when both are present the custom colours
	    // win.
	    if ((slideDataHandler.textStyles != null) &&
		(slideDataHandler.textStyles.customColors != null))
	    {
		customBackground = true;
		background = slideDataHandler.textStyles.customColors;
		if (background == null)
		    background = context.colorScheme;
	    }

	    if ((slideDataHandler.commonSlideData != null) &&
		(slideDataHandler.commonSlideData.background != null))
	    {
		SlideBackgroundElement color = slideDataHandler.commonSlideData.background;
		backgrounds.add(color);
	    }


	    // Without a shape tree, processing stops after the background has been recorded.
	    if ((slideDataHandler.commonSlideData == null) ||
		    (slideDataHandler.commonSlideData.shapeTree == null) ||
		    (slideDataHandler.commonSlideData.shapeTree.children == null))
		break;

	    Iterator it = slideDataHandler.commonSlideData.shapeTree.children.iterator();
	    while(it.hasNext())
	    {
		int shapeId;
		String placeholderType = null;
		TextShape shape;
		int index;

		XmlElement2 fake = (XmlElement2)it.next();

		switch(fake.elementType.getDepth())
		{
		default:
		    DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
		    break;
		case 1177:
		    {
			SlideGraphicFrameElement pic = (SlideGraphicFrameElement)fake;
			pictures.add(pic);
			break;
		    }
		case 1202:
		    {
			ShapeTree pictureContainer = (ShapeTree)fake;

			placeholderShapes.add(pictureContainer);
			break;
		    }
		// This uses the customBackground value set above for this slide element.
		case 1694:
		    {
			shape = new TextShape();

			ContainerHandler sp = (ContainerHandler)fake;
			shape.applyShapeElements(sp, context, slidePart, themePart, customBackground);
			shapes.add(shape);
			break;
		    }
		// A missing placeholder or idx gives index -1.
		case 2060:
		    {
			SlideShape sp = (SlideShape)fake;
			shapeId = (int)sp.bgFillProps.nonVisual.shapeId;

			if (sp.bgFillProps.nvPr.placeholder != null)
			{
			    if (sp.bgFillProps.nvPr.placeholder.index != null)
				index = (int)sp.bgFillProps.nvPr.placeholder.index.longValue();
			    else
				index = -1;

			    if (sp.bgFillProps.nvPr.placeholder.type != null)
				placeholderType = sp.bgFillProps.nvPr.placeholder.type.getValue();
			    if (sp.bgFillProps.nvPr != null && sp.bgFillProps.nvPr.userDrawn != null)
				sp.bgFillProps.nvPr.userDrawn.booleanValue();
			}
			else
			{
			    index = -1;
			}

			DebugLog.log(0,     "Adding layout placeholder name=\"\" type=" + placeholderType);
			DebugLog.logIntInt(0, " idx/id=%d/%d\n", index, shapeId);

			// The ctrTitle fallback below looks up a "title" placeholder on the master. The later
			// ctrTitle check on placeholderType then restores the layout's type.
			shape = masterParser.findPlaceholder(index,
				    placeholderType);

			/*
			 * We need to see if we can find an approximate match
			 */
			if ((shape == null) &&
				(placeholderType != null) &&
				placeholderType.equalsIgnoreCase("ctrTitle"))
			{
			    shape = masterParser.findPlaceholder(index, "title");
			}

			/*
			 * No matching placeholder on the master page, so
			 * create a new one
			 */
			if (shape == null)
			{
			    shape = new TextShape();
			    shape.placeholderType = placeholderType;
			    shape.index = index;
			}

			/*
			 * Keep the placeholder index given by the layout
			 */
			if (index >= 0)
			    shape.index = index;



			// The layout's own properties are applied over the master's shape.
			shape.applyShapeProperties(sp, context, slidePart, null, false);

			if ((placeholderType != null) &&
				(placeholderType.equals("ctrTitle") || placeholderType.equals("subTitle")))
			{
			    shape.placeholderType = placeholderType;
			}

			LevelStyles bodyStyle = masterParser.bodyStyle;
			LevelStyles titleStyle = masterParser.titleStyle;
			LevelStyles otherStyle = masterParser.otherStyle;

			/*
			 * Select the appropriate place holder type for formatting
			 * the run properties for this text paragraph
			 */
			{
			    // phTypeVal is read again from the element, so a ctrTitle selects titleStyle.
			    String phTypeVal;

			    if ((sp.bgFillProps.nvPr.placeholder == null) ||
				    (sp.bgFillProps.nvPr.placeholder.type == null))
				phTypeVal = null;
			    else
				phTypeVal = sp.bgFillProps.nvPr.placeholder.type.getValue();

			    if ((sp.bgFillProps.nvPr.placeholder != null) &&
				    (sp.bgFillProps.nvPr.placeholder.index != null))
				sp.bgFillProps.nvPr.placeholder.index.longValue();


			    TextListStyleElement locks = sp.transition == null ? null : sp.transition.locks;
			    if ((phTypeVal != null) && (phTypeVal.equals("ctrTitle") ||
							phTypeVal.equals("title")))
			    {
				shape.parentLayout = titleStyle;
			    }
			    /*
			     * We will use the "body" properties as the default
			     * for place holders that don't explicitly specify
			     * which place holder is to be used with its text...
			     */
			    else if (((phTypeVal == null) && (shape.index != -1)) ||
				    ((phTypeVal != null) && phTypeVal.equals("subTitle")))
			    {
				shape.parentLayout = bodyStyle;
			    }
			    else if ((phTypeVal == null) && (shape.index == -1))
			    {
				shape.parentLayout = otherStyle;
			    }
			    shape.layoutRef = new LevelStyles(locks, shape.parentLayout);
			}

			placeholderShapes.add(shape);
			this.layoutPlaceholders.add(shape);
			break;
		    }
		}
	    }
	}
    }

    /**
     * placeholderFound must be non-null because it is unboxed. Its value does not change the
     * lookup.
     */
    public final TextShape findPlaceholder(long idx, String placeholderType, Boolean placeholderFound)
    {
	placeholderFound.booleanValue();
	return TextShape.findCopy(layoutPlaceholders, idx, placeholderType);
    }
}
