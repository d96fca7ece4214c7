package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a package part for its style definitions. It resolves line, fill and font colours against
 * the theme in the DiagramContext.
 */
public final class DiagramDataHandler implements ElementListener {
	private ContentListElement styleDefinition;

	private DiagramContext diagramContext;

	/**
	 * Parsing runs entirely inside the constructor. Only the end of element 2127 is handled.
	 */
	DiagramDataHandler( final DiagramContext context,
		final PackagePart parsePart ) {
		this.diagramContext = context;
		final SaxContentHandler parser = new SaxContentHandler();
		parser.enableLenientMode();
		parser.addEndHandler( this, 4,
			ParseContext.of( 2127 ) );
		parser.parseSource( parsePart );
	}

	@Override
	public final void onStart( final SaxContentHandler handler ) {
		final StackEntry parseElement = handler.getAncestor();
		final int eltId = parseElement.identifier.getId();
		DebugLog.log( 11,
			"DiagramData: Unknown Element\n" );
	}

	@Override
	public final void onEnd( final SaxContentHandler handler ) {
		final StackEntry parseElement = handler.getAncestor();
		final int eltId = parseElement.identifier.getId();
		// If element 2127 appears more than once, the last one wins.
		switch ( eltId ) {
			case 2127: {
				ContentListElement styleDefinitions = (ContentListElement)parseElement.handler;
				DebugLog.log( 11,
					"Processing StyleDefinition\n" );
				this.styleDefinition = styleDefinitions;
				break;
			}
			default: {
				DebugLog.log( 11,
					"DiagramData: Unknown Element\n" );
				break;
			}
		}
	}

	/**
	 * styleName is a regular expression that must match the whole name. For example, "acc.*"
	 * matches "accent1". Element 2127 must have been parsed first.
	 */
	final NamedStyle findStyle( final String styleName ) {
		for ( int i = 0; i < this.styleDefinition.sections.size(); ++i ) {
			final NamedStyle holder = (NamedStyle)this.styleDefinition.sections.get( i );
			if ( holder.name.matches( styleName ) ) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Requires at least one section.
	 */
	final NamedStyle getDefaultStyle() {
		return (NamedStyle)this.styleDefinition.sections.get( 0 );
	}

	/**
	 * A null colour means no line. A value of 0 or below draws a line with colour 0 only when
	 * lineDefault is non-zero. Higher values are 1-based indexes into the theme's line styles.
	 */
	final void applyLine( final ChartRefHandler chartRef,
		final ShapeProps shapeProps,
		final DrawObject drawObject ) {
		List lineObjects = null;
		final ColorChoice lineColor = chartRef.lineColor;
		if ( lineColor == null ) {
			drawObject.lineStyle.noLine = true;
		}
		else {
			final LineElement lineFormat;
			if ( lineColor.value < 1L ) {
				if ( chartRef.lineDefault.value != 0L ) {
					drawObject.lineStyle.color = 0;
					drawObject.lineStyle.noLine = false;
				}
				else {
					drawObject.lineStyle.noLine = true;
				}
				lineFormat = null;
			}
			else {
				ShapeRenderer shapeRenderer = null;
				drawObject.lineStyle.noLine = false;
				if ( this.diagramContext.theme != null && this.diagramContext.theme.elements != null && this.diagramContext.theme.elements.formatScheme != null && this.diagramContext.theme.elements.formatScheme.lineStyles != null && this.diagramContext.theme.elements.formatScheme.lineStyles.items != null ) {
					lineObjects = this.diagramContext.theme.elements.formatScheme.lineStyles.items;
				}
				// The branch already guarantees value >= 1. This check bounds the top, so value 2
				// reads items.get(1).
				if ( lineObjects != null && lineColor.value <= lineObjects.size() ) {
					lineFormat = (LineElement)lineObjects.get( (int)lineColor.value - 1 );
				}
				else {
					lineFormat = null;
				}
				if ( lineFormat != null ) {
					shapeRenderer = new ShapeRenderer( this.diagramContext.context );
					shapeRenderer.init( this.diagramContext.drawingPart, drawObject, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
					final ChildListHolder mySchemeClr = this.diagramContext.axisLayout.getLineColor( shapeProps );
					String schemeClrString;
					if ( mySchemeClr == null ) {
						schemeClrString = "null";
					}
					else {
						schemeClrString = mySchemeClr.type.getCode();
					}
					DebugLog.logIntIntInt( 11, "getLinSchemeClr " + shapeProps.name + ".ind=%d (nColors=%d nNodes=%d) ", shapeProps.lineCounter, shapeProps.lineCount, shapeProps.styleIndex );
					DebugLog.logIntInt( 11, "returned for FPX[%d] mySchemeClr=" + schemeClrString + " myRgb=%x\n", (int)lineColor.value - 1, shapeProps.lineColorIndex );
					// A ColorLiteral child with id 386 and text that parses to 0 suppresses the
					// line. Non-integer text throws NumberFormatException.
					if ( mySchemeClr != null && mySchemeClr.children != null ) {
						final ArrayList myArray = (ArrayList)mySchemeClr.children;
						for ( int i = 0; i < myArray.size(); ++i ) {
							final XmlElement2 ele = (XmlElement2)myArray.get( i );
							if ( ele instanceof ColorLiteral ) {
								final ColorLiteral cl = (ColorLiteral)myArray.get( i );
								if ( cl.elementType
									.getId() == 386 && Integer
									.parseInt( cl.text ) == 0 ) {
									drawObject.lineStyle.noLine = true;
									DebugLog.log( 11, "Line is absolutely transparent -> noLine\n" );
									break;
								}
							}
						}
					}
					// The renderer's line style replaces the object's only when the line was not
					// suppressed.
					if ( !drawObject.lineStyle.noLine ) {
						shapeRenderer.parseLineProps( lineFormat, false, false, mySchemeClr, shapeProps.lineColorIndex, drawObject.lineStyle );
						drawObject.lineStyle = shapeRenderer.getLineStyle();
					}
				}
			}
		}
	}

	/**
	 * A null or sub-1 colour clears the fill. An index past the theme's fill styles, or a missing
	 * theme, leaves fillStyle untouched. Otherwise it is replaced by the renderer's result
	 * whatever the holder type.
	 */
	final void applyFill( final ChartRefHandler chartRef,
		final ShapeProps shapeProps,
		final DrawObject drawObject ) {
		Object holder = null;
		ArrayList fillObjects = null;
		final ColorChoice fillColor = chartRef.fillColor;
		if ( fillColor == null || fillColor.value < 1L ) {
			drawObject.fillStyle.hasFill = false;
			return;
		}
		if ( this.diagramContext.theme != null && this.diagramContext.theme.elements != null && this.diagramContext.theme.elements.formatScheme != null && this.diagramContext.theme.elements.formatScheme.fillStyles != null && this.diagramContext.theme.elements.formatScheme.fillStyles.items != null ) {
			fillObjects = (ArrayList)this.diagramContext.theme.elements.formatScheme.fillStyles.items;
		}
		if ( fillObjects != null && fillColor.value <= fillObjects.size() ) {
			holder = fillObjects.get( (int)fillColor.value - 1 );
		}
		if ( holder != null ) {
			final ShapeRenderer shapeRenderer = new ShapeRenderer( this.diagramContext.context );
			shapeRenderer.init( this.diagramContext.drawingPart, drawObject, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
			final ChildListHolder mySchemeClr = this.diagramContext.axisLayout.getFillColor( shapeProps );
			String schemeClrString;
			if ( mySchemeClr == null ) {
				schemeClrString = "null";
			}
			else {
				schemeClrString = mySchemeClr.type.getCode();
			}
			DebugLog.logIntIntInt( 11, "getFillSchemeClr " + shapeProps.name + ".ind=%d (nColors=%d nNodes=%d) ", shapeProps.fillCounter, shapeProps.fillCount, shapeProps.styleIndex );
			DebugLog.logIntInt( 11, "returned for FPX[%d] mySchemeClr=" + schemeClrString + " myRgb=%x\n", (int)fillColor.value - 1, shapeProps.fillIndex );
			if ( holder instanceof TransformElement2 ) {
				DebugLog.logInt( 11, "gradient fill with %d colors:\n", ((TransformElement2)holder).handle.items.size() );
				shapeRenderer.parseGradFill( (TransformElement2)holder, false, null, mySchemeClr, shapeProps.fillIndex, drawObject.fillStyle );
			}
			if ( holder instanceof BlipFill ) {
				DebugLog.log( 11, "blip fill\n" );
				shapeRenderer.parseBlipFill( (BlipFill)holder, this.diagramContext.drawingPart, true, false, false, null, drawObject.fillStyle, drawObject );
			}
			if ( holder instanceof PatternFill ) {
				DebugLog.log( 11, "pattern fill\n" );
				shapeRenderer.applyLineFill( (PatternFill)holder, false, null, mySchemeClr, shapeProps.fillIndex );
			}
			if ( holder instanceof ColorChoice ) {
				DebugLog.log( 11, "solid color fill\n" );
				shapeRenderer.applySolidFill( (ColorChoice)holder, false, null, mySchemeClr, shapeProps.fillIndex );
			}
			drawObject.fillStyle = shapeRenderer.getBodyStyle();
		}
	}

	/**
	 * The typeface comes from the theme's major or minor Latin font, with a fixed fallback. The
	 * colour is taken from reflection, then glow, then a possibly overridden shadow, then
	 * softEdge.
	 */
	final void applyFontColor( final FontSpec pFontSpec,
		final ShapeProps shapeProps,
		final FlowStyle fmt ) {
		String typeFace = new String( "" );
		int checkBits = 0;
		if ( pFontSpec != null && !pFontSpec.schemeType.equals( FontSchemeType.NONE ) && this.diagramContext.theme != null && this.diagramContext.theme.elements != null && this.diagramContext.theme.elements.fontScheme != null ) {
			if ( pFontSpec.schemeType
				.equals( FontSchemeType.MAJOR ) ) {
				typeFace = this.diagramContext.theme.elements.fontScheme.majorFont.latin.typeface;
			}
			if ( pFontSpec.schemeType
				.equals( FontSchemeType.MINOR ) ) {
				typeFace = this.diagramContext.theme.elements.fontScheme.minorFont.latin.typeface;
			}
		}
		if ( typeFace.equals( "" ) ) {
			typeFace = "Times-New_Roman";
		}
		fmt.setFontName( typeFace );
		if ( pFontSpec != null ) {
			final ColorChoice fontChoice = new ColorChoice( pFontSpec.value, pFontSpec.elementType );
			final ColorMods fontMods = pFontSpec.fill;
			final ColorSet outline = pFontSpec.line;
			checkBits = 0;
			fontChoice.shadow = pFontSpec.shadow;
			final ChildListHolder mySchemeClr = this.diagramContext.axisLayout.getFontColor( shapeProps );
			if ( mySchemeClr != null ) {
				// A colour from the axis layout takes precedence over the spec's own shadow.
				fontChoice.shadow = mySchemeClr;
			}
			fontChoice.glow = pFontSpec.glow;
			fontChoice.reflection = pFontSpec.reflection;
			fontChoice.softEdge = pFontSpec.softEdge;
			if ( fontChoice.reflection != null ) {
				checkBits = toRgb( fontChoice.reflection.rgb.red, fontChoice.reflection.rgb.green, fontChoice.reflection.rgb.blue );
				if ( fontChoice.reflection.children != null ) {
					checkBits = ColorUtil.applyTransforms( (ArrayList)fontChoice.reflection.children, checkBits );
				}
			}
			else if ( fontChoice.glow != null ) {
				// Glow components are strings here and must parse as integers.
				checkBits = toRgb( Integer.parseInt( fontChoice.glow.red ), Integer.parseInt( fontChoice.glow.green ), Integer.parseInt( fontChoice.glow.blue ) );
				if ( fontChoice.glow.children != null ) {
					checkBits = ColorUtil.applyTransforms( (ArrayList)fontChoice.glow.children, checkBits );
				}
			}
			else if ( fontChoice.shadow != null ) {
				checkBits = ColorUtil.resolveColorIndex( fontChoice.shadow, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
				if ( fontChoice.shadow.children != null ) {
					checkBits = ColorUtil.applyTransforms( (ArrayList)fontChoice.shadow.children, checkBits );
				}
			}
			else if ( fontChoice.softEdge != null ) {
				checkBits = toRgb( fontChoice.softEdge.rgb.red, fontChoice.softEdge.rgb.green, fontChoice.softEdge.rgb.blue );
				if ( fontChoice.softEdge.children != null ) {
					checkBits = ColorUtil.applyTransforms( (ArrayList)fontChoice.softEdge.children, checkBits );
				}
			}
			else {
				checkBits = -1;
			}
			// An unresolved colour, and any result that equals -1, is written as 0. A null spec
			// also yields 0.
			if ( checkBits == -1 ) {
				checkBits = 0;
			}
		}
		fmt.fontColor = checkBits;
		fmt.textColor = checkBits;
	}

	// packs the components as 0x00BBGGRR
	private static int toRgb( final int red, final int green, final int blue ) {
		// For example, (0x12, 0x34, 0x56) gives 0x00563412. Each component is cut to 8 bits, so
		// 300 becomes 44.
		return ((blue & 0xff) << 16) + ((green & 0xff) << 8) + (red & 0xff);
	}
}
