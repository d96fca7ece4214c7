/*
 * Parses a slide master part in its constructor and records, when the master's root element
 * closes, what SlideLayoutParser later reads from it. The title, body and other text list styles
 * become LevelStyles, textBody.effects replaces context.colorScheme, and backgrounds and graphic
 * frames are collected. Each child of the shape tree is sorted into shapes or placeholders, and
 * each text placeholder gets a layoutRef chained to the master style chosen by its type.
 * findPlaceholder then searches those text placeholders by index and type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses a slide master part. It collects the title, body and other
 * text styles, the background, the shapes and the placeholder
 * definitions of the master.
 */
public final class SlideMasterParser
    implements ElementListener
{
    private PresentationContext context;

    private PackagePart slidePart;
    private PackagePart themePart;

    /**
     * Holds both picture containers and text placeholders, while placeholderList holds only the
     * text placeholders that findPlaceholder searches.
     */
    List placeholders = new ArrayList();
    private List placeholderList = new ArrayList();
    List shapes = new ArrayList();
    /**
     * Each stays null when the master omits that style, and a placeholder's layoutRef then chains
     * to null.
     */
    LevelStyles bodyStyle;
    LevelStyles titleStyle;
    LevelStyles otherStyle;
    List backgrounds = new ArrayList(5);
    List pictures = new ArrayList(5);

    SlideMasterParser(PresentationContext context,
		      PackagePart slidePart,
		      PackagePart themePart)
    {
	this.context = context;
	this.slidePart = slidePart;
	this.themePart = themePart;

	SaxContentHandler parser = new SaxContentHandler();
	parser.enableLenientMode();
	// A single end handler on the root element; all the work happens when it closes, after its
	// whole subtree has been built.
	parser.addEndHandler(this, 24, ParseContext.elementType(2026));
	parser.parseSource(slidePart);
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
	    DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
	    break;
	}
    }


    @Override
    public final void onEnd(SaxContentHandler parser)
    {
	StackEntry ancestor = parser.getAncestor();
	SlideListener listener;
	/*
	 * Process closing elements here...
	 */
	switch(ancestor.identifier.getDepth())
	{
	default:
	    DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
	    break;
	case 2026:
	    SlideMasterHandler textBody = (SlideMasterHandler)ancestor.handler;

	    // A new listener for each root, whose slideWriter becomes the parent of all three master
	    // styles.
	    listener = new SlideListener();

	    if (textBody.richText != null)
	    {
		if (textBody.richText.titleStyle != null)
		{
		    TextListStyleElement locks = textBody.richText.titleStyle;
		    titleStyle = new LevelStyles(locks, listener.slideWriter);
		}

		if (textBody.richText.bodyStyle != null)
		{
		    TextListStyleElement locks = textBody.richText.bodyStyle;
		    bodyStyle = new LevelStyles(locks, listener.slideWriter);
		}

		if (textBody.richText.otherStyle != null)
		{
		    TextListStyleElement locks = textBody.richText.otherStyle;
		    otherStyle = new LevelStyles(locks, listener.slideWriter);
		}
	    }

	    if (textBody.effects != null)
	    {
		context.colorScheme = textBody.effects;
	    }

	    if ((textBody.commonSlideData != null) &&
		(textBody.commonSlideData.background != null))
	    {
		SlideBackgroundElement color = textBody.commonSlideData.background;
		backgrounds.add(color);
	    }

	    if ((textBody.commonSlideData != null) &&
		    (textBody.commonSlideData.shapeTree != null) &&
		    (textBody.commonSlideData.shapeTree.children != null))
	    {
		Iterator it = textBody.commonSlideData.shapeTree.children.iterator();

		while (it.hasNext())
		{
		    int shapeId;
		    String placeholderType = null;
		    TextShape shape;
		    int index;

		    XmlElement2 fakeEl = (XmlElement2)it.next();

		    switch(fakeEl.elementType.getDepth())
		    {
		    default:
			DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
			break;
		    case 1177:
			{
			    SlideGraphicFrameElement pic = (SlideGraphicFrameElement)fakeEl;
			    pictures.add(pic);
			    break;
			}
		    case 1202:
			{
			    ShapeTree pictureContainer = (ShapeTree)fakeEl;

			    placeholders.add(pictureContainer);
			    break;
			}
		    case 1694:
			{
			    shape = new TextShape();

			    ContainerHandler sp = (ContainerHandler)fakeEl;
			    shape.applyShapeElements(sp, context, slidePart, themePart, false);
			    shapes.add(shape);
			    break;
			}
		    case 2060:
			{
			    SlideShape sp = (SlideShape)fakeEl;

			    shape = new TextShape();
			    shapeId = (int)sp.bgFillProps.nonVisual.shapeId;
			    // The shape id is stored in spacing as an int.
			    shape.spacing = shapeId;

			    // -1 means no index; SlideLayoutParser tests for -1 to choose between bodyStyle
			    // and otherStyle.
			    shape.index = -1;

			    if (sp.bgFillProps.nonVisual.shapeName != null)
			    {
				String name = sp.bgFillProps.nonVisual.shapeName;
			    }

			    if (sp.bgFillProps.nvPr.placeholder != null)
			    {
				if (sp.bgFillProps.nvPr.placeholder.index != null)
				{
				    index = (int)sp.bgFillProps.nvPr.placeholder.index.longValue();
				    shape.index = index;
				}

				if (sp.bgFillProps.nvPr.placeholder.type != null)
				{
				    placeholderType = sp.bgFillProps.nvPr.placeholder.type.getValue();
				    shape.placeholderType = placeholderType;
				}

				if (sp.bgFillProps.nvPr.placeholder.size != null)
				    sp.bgFillProps.nvPr.placeholder.size.getValue();

				if (sp.bgFillProps.nvPr.placeholder.index != null)
				    sp.bgFillProps.nvPr.placeholder.index.longValue();


				if (sp.bgFillProps.nvPr != null && sp.bgFillProps.nvPr.userDrawn != null)
				    sp.bgFillProps.nvPr.userDrawn.booleanValue();
			    }
			    // Properties are applied before the style branch, so a non-placeholder shape moved
			    // to shapes below still carries them.
			    shape.applyShapeProperties(sp, context, slidePart, null, false);

			    String phTypeVal;

			    if ((sp.bgFillProps.nvPr.placeholder == null) ||
				    (sp.bgFillProps.nvPr.placeholder.type == null))
				phTypeVal = null;
			    else
				phTypeVal = sp.bgFillProps.nvPr.placeholder.type.getValue();

			    // title and ctrTitle use titleStyle, body and subTitle use bodyStyle, and
			    // everything else uses otherStyle. Every branch throws without a text body, so a
			    // master placeholder lacking one aborts the parse; a shape that is no placeholder
			    // is kept as a master shape.
			    if (phTypeVal != null &&
			        (phTypeVal.equals("title") || phTypeVal.equals("ctrTitle")))
			    {
				if (sp.transition == null)
				{
				    throw new SeekableDataException("no text body in Placeholder");
				}

				TextListStyleElement locks = sp.transition.locks;
				shape.layoutRef = new LevelStyles(locks, titleStyle);
			    }
			    else if ((phTypeVal != null && phTypeVal.equals("body")) ||
				    (phTypeVal != null && phTypeVal.equals("subTitle")))
			    {
				if (sp.transition == null)
				{
				    throw new SeekableDataException("no text body in Placeholder");
				}

				TextListStyleElement locks = sp.transition.locks;
				shape.layoutRef = new LevelStyles(locks, bodyStyle);
			    }
			    else
			    {
				if (sp.transition == null)
				{
				    // This break leaves the switch case, so the shape is left out of both
				    // placeholder lists.
				    if (sp.bgFillProps.nvPr.placeholder == null)
				    {
					shapes.add(shape);
					break;
				    }
				    throw new SeekableDataException("no text body in Placeholder");
				}

				// A shape with a text body reaches this branch even without a placeholder element,
				// so it is stored as a placeholder with otherStyle.
				TextListStyleElement locks = sp.transition.locks;
				shape.layoutRef = new LevelStyles(locks, otherStyle);
			    }

			    // sp.transition is non-null here, because each branch without it either threw or
			    // left the case.
			    if (sp.transition.bodyPr.anchorType != null)
			    {
				TextBodyAnchor alignmentType =
					TextBodyAnchor.fromXmlValue(sp.transition.bodyPr.anchorType.getXmlValue());
				alignmentType.getXmlValue();
			    }
			    else
			    {
				// An absent anchor is read as "t".
				TextBodyAnchor alignmentType = TextBodyAnchor.fromXmlValue("t");
				alignmentType.getXmlValue();
			    }

			    placeholders.add(shape);
			    placeholderList.add(shape);
			    break;
			}
		    }
		}
	    }
	    break;
	}
    }

    /**
     * Searches only placeholderList, so picture containers are never returned; SlideLayoutParser
     * first asks with the layout's own index and type.
     */
    public final TextShape findPlaceholder(long idx, String placeholderType)
    {
	return TextShape.findCopy(placeholderList, idx, placeholderType);
    }
}
