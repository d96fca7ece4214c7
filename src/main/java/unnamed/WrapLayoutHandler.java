/*
 * Collects the position, size and text-wrapping settings of a drawing or VML shape into a Box and
 * hands the box to the converter. addChild passes one element to applyWrapEvent, which recognises
 * each drawing or shape type and copies its offsets, extents and wrap mode into the inherited
 * fields. It also replays nested children through the same method. Recognised input ends in
 * appendBox; anything else returns false. Later values overwrite earlier ones, so the order in
 * which children and styles are applied decides the final box.
 */
package unnamed;

import java.util.List;

public final class WrapLayoutHandler extends Box
{
	/**
	 * Z-index from the last VML style seen; a negative value makes addChild place the box behind
	 * text.
	 */
	private int relativeHeight;
	/**
	 * Set while a VmlGroup's children are replayed, so a nested VmlGroup is accepted
	 * without being expanded again.
	 */
	private boolean processingNested = false;
	private DocxDocument document;

	@SuppressWarnings("unused")
	private WrapLayoutHandler() {
	}

	/**
	 * Starts as an inline box with an unknown wrap mode until an element says otherwise.
	 */
	public WrapLayoutHandler(DocxDocument document)
	{
		this.document = document;
		this.wrapType = TextWrapMode.UNKNOWN;
		this.inline = true;
	}

	public final boolean addChild(ElementHandler child)
	{
		boolean result = true;
		boolean defaultFalse = false;
		if (this.applyWrapEvent(child))
		{
			// This overrides any behindDoc value from an anchored drawing: relativeHeight is set
			// only from VML styles and otherwise stays 0, which gives false.
			this.behindText = this.relativeHeight < 0 ? true : defaultFalse;
			// An element that set no wrap mode or kind ends with wrap kind 3, the same kind used
			// for wrapNone and VML wrap NONE.
			if (this.wrapType == TextWrapMode.UNKNOWN && this.wrapKind == 0)
			{
				this.wrapKind = 3;
			}
			this.document.converter.appendBox(this);
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * Applies one element to the box and returns whether its type is recognised; unrecognised
	 * elements change nothing.
	 */
	private boolean applyWrapEvent(ElementHandler element)
	{
		HAlign horizontalAlign;
		VAlign verticalAlign;
		boolean result;
		if (element instanceof AnchorDrawing)
		{
			AnchorDrawing anchor = (AnchorDrawing)element;
			this.inline = false;
			if (anchor.behindDoc)
			{
				this.behindText = true;
			}
			else
			{
				this.behindText = false;
			}

			// Each wrap element present is applied in turn (tight, none, square, through,
			// top-and-bottom), so a later one overwrites the wrap type and kind of an earlier one.
			if (anchor.wrapTight != null)
			{
				this.wrapType = TextWrapMode.THROUGH_WRAPBOTH;
				this.wrapKind = 5;
				// wrapSide uses 0 for both sides, 1 for left, 2 for right and 3 for largest; the
				// other wrap elements use the same numbering.
				SideSelection side = anchor.wrapTight.wrapText;
				if (side != null)
				{
					switch(side)
					{
						case BOTH_SIDES:
							this.wrapSide = 0;
							this.wrapType = TextWrapMode.THROUGH_WRAPBOTH;
							break;
						case LARGEST:
							this.wrapSide = 3;
							this.wrapType = TextWrapMode.THROUGH;
							break;
						case LEFT:
							this.wrapSide = 1;
							this.wrapType = TextWrapMode.THROUGH_WRAPLEFT;
							break;
						case RIGHT:
							this.wrapSide = 2;
							this.wrapType = TextWrapMode.THROUGH_WRAPRIGHT;
							break;
						default:
							break;
					}
				}
			}

			// With no wrapping, the mode follows behindDoc: behind or in front of text.
			if (anchor.wrapNone != null)
			{
				if (anchor.behindDoc)
				{
					this.wrapType = TextWrapMode.BEHINDTEXT;
				}
				else
				{
					this.wrapType = TextWrapMode.INFRONTOFTEXT;
				}

				this.wrapKind = 3;
			}

			if (anchor.wrapSquare != null)
			{
				this.wrapKind = 2;
				this.wrapType = TextWrapMode.SQUARE_WRAPBOTH;
				SideSelection side = anchor.wrapSquare.wrapText;
				if (side != null)
				{
					switch(side)
					{
						case BOTH_SIDES:
							this.wrapType = TextWrapMode.SQUARE_WRAPBOTH;
							this.wrapSide = 0;
							break;
						case LARGEST:
							this.wrapType = TextWrapMode.SQUARE_WRAPLARGEST;
							this.wrapSide = 3;
							break;
						case LEFT:
							this.wrapType = TextWrapMode.SQUARE_WRAPLEFT;
							this.wrapSide = 1;
							break;
						case RIGHT:
							this.wrapType = TextWrapMode.SQUARE_WRAPRIGHT;
							this.wrapSide = 2;
							break;
						default:
							break;
					}
				}
			}

			if (anchor.wrapThrough != null)
			{
				this.wrapType = TextWrapMode.TIGHT_WRAPBOTH;
				this.wrapKind = 4;
				SideSelection side = anchor.wrapThrough.wrapText;
				if (side != null)
				{
					switch(side)
					{
						case BOTH_SIDES:
							this.wrapType = TextWrapMode.TIGHT_WRAPBOTH;
							this.wrapSide = 0;
							break;
						case LARGEST:
							this.wrapType = TextWrapMode.TIGHT_WRAPLARGEST;
							this.wrapSide = 3;
							break;
						case LEFT:
							this.wrapType = TextWrapMode.TIGHT_WRAPLEFT;
							this.wrapSide = 1;
							break;
						case RIGHT:
							this.wrapType = TextWrapMode.TIGHT_WRAPRIGHT;
							this.wrapSide = 2;
							break;
						default:
							break;
					}
				}
			}

			if (anchor.wrapTopAndBottom != null)
			{
				this.wrapType = TextWrapMode.TOPBOTTOM;
				this.wrapKind = 1;
			}

			if (anchor.positionH != null)
			{
				if (anchor.positionH.relativeFrom != null)
				{
					this.horizontalRelative = BinaryCodeConverter.convert(anchor.positionH.relativeFrom);
				}

				horizontalAlign = anchor.positionH.alignment;
				if (anchor.positionH.offset != null)
				{
					// Offsets are in EMUs; dividing by 635 gives twips (914400 EMUs and 1440 twips
					// per inch), truncating, so an offset of 914400 becomes 1440.
					this.setLeft(anchor.positionH.offset.intValue() / 635);
				}
			}

			if (anchor.positionV != null)
			{
				if (anchor.positionV.relativeFrom != null)
				{
					this.verticalRelative = BinaryCodeConverter.convert(anchor.positionV.relativeFrom);
				}

				verticalAlign = anchor.positionV.alignment;
				if (anchor.positionV.offset != null)
				{
					this.setTop(anchor.positionV.offset.intValue() / 635);
				}
			}

			if (anchor.extent != null)
			{
				// The extent is added to the top-left just set, so positionH and positionV must be
				// applied first; an extent of 1270 by 635 EMUs from (0,0) gives right 2 and bottom
				// 1.
				this.setBottom((int)((long)this.getTop(0) + anchor.extent.height / 635L));
				this.setRight((int)((long)this.getLeft(0) + anchor.extent.width / 635L));
			}

			result = true;
		}
		else if (element instanceof AnchorLockElement)
		{
			result = true;
		}
		else if (element instanceof InlineDrawing)
		{
			InlineDrawing inlineDrawing = (InlineDrawing)element;
			this.inline = true;
			this.wrapType = TextWrapMode.INLINE;
			if (inlineDrawing.distBottom != null)
			{
				// The dist values are stored in the box edges; when fill is present, bottom and
				// right are then replaced by top plus height and left plus width.
				this.setBottom((int)(inlineDrawing.distBottom.longValue() / 635L));
			}

			if (inlineDrawing.distLeft != null)
			{
				this.setLeft((int)(inlineDrawing.distLeft.longValue() / 635L));
			}

			if (inlineDrawing.distRight != null)
			{
				this.setRight((int)(inlineDrawing.distRight.longValue() / 635L));
			}

			if (inlineDrawing.distTop != null)
			{
				this.setTop((int)(inlineDrawing.distTop.longValue() / 635L));
			}

			if (inlineDrawing.fill != null)
			{
				this.setBottom((int)((long)this.getTop(0) + inlineDrawing.fill.height / 635L));
				this.setRight((int)((long)this.getLeft(0) + inlineDrawing.fill.width / 635L));
			}

			SkipLayoutHandler stroke = inlineDrawing.stroke;
			result = true;
		}
		else if (element instanceof VmlGroup)
		{
			VmlGroup shapeType = (VmlGroup)element;
			if (this.processingNested)
			{
				result = true;
			}
			else
			{
				this.processingNested = true;
				// Children are applied before the group's own style, so the group's margins and
				// size overwrite any the children set.
				this.applyChildEvents(shapeType.children);
				this.applyFrameProps(new VmlStyle(shapeType.style));
				this.processingNested = false;
				result = true;
			}
		}
		else if (element instanceof VmlLineElement)
		{
			VmlLineElement line = (VmlLineElement)element;
			this.applyFrameProps(new VmlStyle(line.style));
			// Both point lists must hold at least two entries, since indexes 0 and 1 are read. The
			// box becomes their bounding rectangle in twips: from (100,300) to (50,200) gives left
			// 50, top 200, right 100, bottom 300, overriding the style applied above.
			if (EmuLength.parseList(line.from) != null && EmuLength.parseList(line.to) != null)
			{
				EmuLength[] fromPoints = EmuLength.parseList(line.from);
				EmuLength[] toPoints = EmuLength.parseList(line.to);
				long fromX = fromPoints[0].getTwips();
				long fromY = fromPoints[1].getTwips();
				long toX = toPoints[0].getTwips();
				long toY = toPoints[1].getTwips();
				this.setBottom((int)Math.max(fromY, toY));
				this.setLeft((int)Math.min(fromX, toX));
				this.setTop((int)Math.min(fromY, toY));
				this.setRight((int)Math.max(fromX, toX));
			}

			result = true;
		}
		else if (element instanceof ShapeAttributesElement)
		{
			result = true;
		}
		else if (element instanceof VmlShapeHandler)
		{
			VmlShapeHandler shape = (VmlShapeHandler)element;
			this.applyFrameProps(new VmlStyle(shape.style));
			this.applyChildEvents(shape.children);
			result = true;
		}
		else if (element instanceof VmlPolylineHandler)
		{
			VmlPolylineHandler polyline = (VmlPolylineHandler)element;
			this.applyFrameProps(new VmlStyle(polyline.style));
			EmuLength[] origin = EmuLength.parseList(polyline.coordOrigin);
			// coordOrigin sets the top-left corner and coordSize is added to it for the
			// bottom-right; lists shorter than two entries are ignored.
			if (origin != null && origin.length > 1)
			{
				this.setLeft((int)origin[0].getTwips());
				this.setTop((int)origin[1].getTwips());
			}

			EmuLength[] size = EmuLength.parseList(polyline.coordSize);
			if (size != null && size.length > 1)
			{
				this.setRight(this.getLeft(0) + (int)size[0].getTwips());
				int top = this.getTop(0);
				this.setBottom((int)size[1].getTwips() + top);
			}

			result = true;
		}
		else if (element instanceof VmlRect)
		{
			VmlRect rule = (VmlRect)element;
			this.applyFrameProps(new VmlStyle(rule.style));
			// The horizontalRule value counts only when its XML value is "t", ignoring case.
			if (rule.horizontalRule != null && rule.horizontalRule != null && rule.horizontalRule.getXmlValue().equalsIgnoreCase("t"))
			{
				// horizontal rule: width is a percentage of the page width
				float widthPercent = rule.hrPct == null ? 100.0F : rule.hrPct.floatValue() / 10.0F;
				// hrPct is read in tenths of a percent: hrPct 500 gives 50%, so on a page width of
				// 12000 the rule is 6000 wide, added to the left edge; without hrPct the rule
				// spans the full page width.
				float ruleWidth = widthPercent * this.document.getPageWidth() / 100.0F;
				this.setRight((int)ruleWidth + this.getLeft(0));
			}

			this.applyChildEvents(rule.children);
			result = true;
		}
		else if (element instanceof VmlRoundRect)
		{
			VmlRoundRect roundRect = (VmlRoundRect)element;
			this.applyFrameProps(new VmlStyle(roundRect.style));
			this.applyChildEvents(roundRect.children);
			result = true;
		}
		else if (element instanceof VmlGenericShape)
		{
			VmlGenericShape shape = (VmlGenericShape)element;
			// The referenced shape type is applied first, so the shape's own style and children
			// overwrite its values; an unknown typeName is skipped.
			VmlShapeTypeDefinition shapeType = this.document.context.findNamedItem(shape.typeName);
			if (shapeType != null)
			{
				this.applyFrameProps(new VmlStyle(shapeType.style));
				this.applyChildEvents(shapeType.children);
			}

			this.applyFrameProps(new VmlStyle(shape.style));
			String wrapCoords = shape.wrapCoords;
			this.applyChildEvents(shape.children);
			result = true;
		}
		else if (element instanceof VmlTextboxElement)
		{
			VmlTextboxElement bookmark = (VmlTextboxElement)element;
			this.applyFrameProps(new VmlStyle(bookmark.style));
			result = true;
		}
		else if (element instanceof VmlWrapElement)
		{
			VmlWrapElement anchorElement = (VmlWrapElement)element;
			this.inline = false;
			// Anchors fill in the reference frame only while it is still -1; applyFrameProps
			// replaces -1 with 2, so once any VML style has been applied these anchor values are
			// not used.
			if (anchorElement.anchorx != null && this.horizontalRelative == -1)
			{
				this.horizontalRelative = BinaryCodeConverter.convert(anchorElement.anchorx);
			}

			if (anchorElement.anchory != null && this.verticalRelative == -1)
			{
				this.verticalRelative = BinaryCodeConverter.convert(anchorElement.anchory);
			}

			WrapType anchorType = anchorElement.type;
			if (anchorType != null)
			{
				switch(anchorType)
				{
					case TOP_AND_BOTTOM:
						this.wrapType = TextWrapMode.TOPBOTTOM;
						this.wrapKind = 1;
						break;
					case SQUARE:
						this.wrapType = TextWrapMode.SQUARE_WRAPBOTH;
						this.wrapKind = 2;
						if (anchorElement.side != null)
						{
							switch(anchorElement.side)
                            {
                                case BOTH:
                                    this.wrapSide = 0;
                                    this.wrapType = TextWrapMode.SQUARE_WRAPBOTH;
                                    break;
                                case LEFT:
                                    this.wrapType = TextWrapMode.SQUARE_WRAPLEFT;
                                    this.wrapSide = 1;
                                    break;
                                case RIGHT:
                                    this.wrapType = TextWrapMode.SQUARE_WRAPRIGHT;
                                    this.wrapSide = 2;
                                    break;
                                case LARGEST:
                                    this.wrapType = TextWrapMode.SQUARE_WRAPLARGEST;
                                    this.wrapSide = 3;
                                	break;
                                default:
                                    break;
							}
						}
						break;
					// VML wrap NONE makes the box inline again, unlike the other wrap types.
					case NONE:
						this.wrapType = TextWrapMode.INLINE;
						this.inline = true;
						this.wrapKind = 3;
						break;
					case TIGHT:
						this.wrapType = TextWrapMode.TIGHT_WRAPBOTH;
						this.wrapKind = 4;
						if (anchorElement.side != null)
						{
							switch(anchorElement.side)
                            {
                                case BOTH:
                                    this.wrapType = TextWrapMode.TIGHT_WRAPBOTH;
                                    this.wrapSide = 0;
                                    break;
                                case LEFT:
                                    this.wrapType = TextWrapMode.TIGHT_WRAPLEFT;
                                    this.wrapSide = 1;
                                    break;
                                case RIGHT:
                                    this.wrapType = TextWrapMode.TIGHT_WRAPRIGHT;
                                    this.wrapSide = 2;
                                    break;
                                case LARGEST:
                                    this.wrapType = TextWrapMode.TIGHT_WRAPLARGEST;
                                    this.wrapSide = 3;
                                	break;
                                default:
                                    break;
							}
						}
						break;
					// THROUGH sets the both-sides mode only; the side attribute is not consulted.
					case THROUGH:
						this.wrapType = TextWrapMode.THROUGH_WRAPBOTH;
						this.wrapKind = 5;
						break;
					default:
						break;
				}
			}

			result = true;
		}
		else
		{
			result = false;
		}

		return result;
	}

	/**
	 * Replays children straight into applyWrapEvent, not addChild, so nested elements only adjust
	 * this box and never append boxes of their own; their return values are dropped.
	 */
	private void applyChildEvents(List children) {
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++) {
			    Object child = children.get(i);
				if (child instanceof ElementHandler)
				{
					this.applyWrapEvent((ElementHandler) child);
				}
			}
		}
	}
	
	/**
	 * Copies one VML style into the box: margins set each edge, then width and height are added to
	 * the left and top, so they replace marginRight and marginBottom.
	 */
	private void applyFrameProps(VmlStyle style)
	{
		if (style.marginLeft != null)
		{
			this.setLeft((int)style.marginLeft.getTwips());
		}

		if (style.marginTop != null)
		{
			this.setTop((int)style.marginTop.getTwips());
		}

		if (style.marginRight != null)
		{
			this.setRight((int)style.marginRight.getTwips());
		}

		if (style.marginBottom != null)
		{
			this.setBottom((int)style.marginBottom.getTwips());
		}

		if (style.width != null)
		{
			this.setRight((int)style.width.getTwips() + this.getLeft(0));
		}

		if (style.height != null)
		{
			this.setBottom((int)style.height.getTwips() + this.getTop(0));
		}
		if (style.zIndex != null)
		{
			this.relativeHeight = style.zIndex.intValue();
		}

		// Every call overwrites both reference frames, defaulting to 2 when the style gives -1, so
		// the last style applied decides them.
		if (style.horizontalRelative == -1)
		{
			this.horizontalRelative = 2;
		}
		else
		{
			this.horizontalRelative = style.horizontalRelative;
		}

		if (style.verticalRelative == -1)
		{
			this.verticalRelative = 2;
		}
		else
		{
			this.verticalRelative = style.verticalRelative;
		}

		// Only position 1 clears inline; other values leave it as it was.
		if (style.position == 1)
		{
			this.inline = false;
		}

	}
}
