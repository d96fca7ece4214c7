/*
 * Parses the given package part with a SAX handler, keeps the style definition element it reports,
 * and later applies theme-based line, fill and font-color settings to shapes and text runs. The
 * constructor runs the parse at once, so onEnd has stored the definition before any lookup method
 * can be called. applyLine and applyFill map a 1-based style-matrix index to an entry of the
 * theme's line or fill list. They ask the layout's axisLayout for a scheme color for the given
 * ColorStyle and hand both to a ShapePainter, whose resulting style replaces the shape's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DiagramDataHandler implements ElementListener {
	/**
	 * Set by onEnd when the element with id 2127 closes; findStyle and getDefaultStyle read its
	 * styleLabels and cannot work until it is set. A later element with the same id replaces the
	 * earlier one.
	 */
	private DiagramStyleDefinitionElement styleDefinition;

	/**
	 * Supplies the theme, style, frame, drawing part and renderer context, and the axisLayout that
	 * picks scheme colors per ColorStyle.
	 */
	private DiagramLayout diagramContext;

	/**
	 * Parses immediately: lenient mode is switched on before parsing, and this object is
	 * registered as end handler with ParseContext.of(2127), the same id onEnd matches.
	 */
	DiagramDataHandler( final DiagramLayout context,
		final PackagePart parsePart ) {
		this.diagramContext = context;
		final SaxContentHandler parser = new SaxContentHandler();
		parser.enableLenientMode();
		parser.addEndHandler( this, 4,
			ParseContext.of( 2127 ) );
		parser.parseSource( parsePart );
	}

	/**
	 * Only logs; no element is handled at its start.
	 */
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
		// The closing element's stack entry carries its parsed handler object; for 2127 it is cast
		// and kept, and any other id is logged and ignored.
		switch ( eltId ) {
			case 2127: {
				DiagramStyleDefinitionElement styleDefinitions = (DiagramStyleDefinitionElement)parseElement.handler;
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
	 * styleName goes to String.matches, so it acts as a regular expression that must match the
	 * whole label name, e.g. "accent.*" matches "accent1". Returns the first match in list order,
	 * or null.
	 */
	final ColorsStyleLabelElement findStyle( final String styleName ) {
		for ( int i = 0; i < this.styleDefinition.styleLabels.size(); ++i ) {
			final ColorsStyleLabelElement holder = (ColorsStyleLabelElement)this.styleDefinition.styleLabels.get( i );
			if ( holder.name.matches( styleName ) ) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * The first label of the definition serves as the default, so the list must not be empty.
	 */
	final ColorsStyleLabelElement getDefaultStyle() {
		return (ColorsStyleLabelElement)this.styleDefinition.styleLabels.get( 0 );
	}

	/**
	 * Line visibility comes from thirdColorChoice: none hides the line; an index below 1 shows a
	 * line of color 0 only when colorChoice.index is nonzero; an index of 1 or more selects the
	 * theme line at that 1-based position, e.g. index 2 reads the second entry.
	 */
	final void applyLine( final ShapeStyleElement chartRef,
		final ColorStyle shapeProps,
		final OfficeShape drawObject ) {
		List lineObjects = null;
		final StyleMatrixReference lineColor = chartRef.thirdColorChoice;
		if ( lineColor == null ) {
			drawObject.lineStyle.hidden = true;
		}
		else {
			final LineElement lineFormat;
			if ( lineColor.index < 1L ) {
				if ( chartRef.colorChoice.index != 0L ) {
					drawObject.lineStyle.color = 0;
					drawObject.lineStyle.hidden = false;
				}
				else {
					drawObject.lineStyle.hidden = true;
				}
				lineFormat = null;
			}
			else {
				ShapePainter shapeRenderer = null;
				drawObject.lineStyle.hidden = false;
				// Each link of the theme chain is checked for null; if any is missing, lineObjects
				// stays null and no theme line is used.
				if ( this.diagramContext.theme != null && this.diagramContext.theme.themeElements != null && this.diagramContext.theme.themeElements.namedHandler != null && this.diagramContext.theme.themeElements.namedHandler.lineList != null && this.diagramContext.theme.themeElements.namedHandler.lineList.children != null ) {
					lineObjects = this.diagramContext.theme.themeElements.namedHandler.lineList.children;
				}
				// Index 4 against three theme lines gives no format; the line then stays visible
				// with its style left as it was.
				if ( lineObjects != null && lineColor.index <= lineObjects.size() ) {
					lineFormat = (LineElement)lineObjects.get( (int)lineColor.index - 1 );
				}
				else {
					lineFormat = null;
				}
				if ( lineFormat != null ) {
					shapeRenderer = new ShapePainter( this.diagramContext.context );
					shapeRenderer.init( this.diagramContext.drawingPart, drawObject, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
					final SchemeColor mySchemeClr = this.diagramContext.axisLayout.nextLineColor( shapeProps );
					String schemeClrString;
					if ( mySchemeClr == null ) {
						schemeClrString = "null";
					}
					else {
						schemeClrString = mySchemeClr.schemeColor.getCode();
					}
					DebugLog.logIntIntInt( 11, "getLinSchemeClr " + shapeProps.name + ".ind=%d (nColors=%d nNodes=%d) ", shapeProps.lineCounter, shapeProps.lineCount, shapeProps.styleIndex );
					DebugLog.logIntInt( 11, "returned for FPX[%d] mySchemeClr=" + schemeClrString + " myRgb=%x\n", (int)lineColor.index - 1, shapeProps.lineColorIndex );
					// An alpha child (id 386) and text that parses to 0 suppresses the
					// line. Non-integer text throws NumberFormatException.
					if ( mySchemeClr != null && mySchemeClr.transforms != null ) {
						final ArrayList myArray = (ArrayList)mySchemeClr.transforms;
						for ( int i = 0; i < myArray.size(); ++i ) {
							final XmlElement2 ele = (XmlElement2)myArray.get( i );
							if ( ele instanceof ColorPercentTransform ) {
								final ColorPercentTransform cl = (ColorPercentTransform)myArray.get( i );
								if ( cl.elementType
									.getId() == 386 && Integer
									.parseInt( cl.text ) == 0 ) {
									drawObject.lineStyle.hidden = true;
									DebugLog.log( 11, "Line is absolutely transparent -> noLine\n" );
									break;
								}
							}
						}
					}
					// Skipped when the alpha check hid the line, so a fully transparent line keeps
					// its old style apart from the hidden flag.
					if ( !drawObject.lineStyle.hidden ) {
						shapeRenderer.parseLineProps( lineFormat, false, false, mySchemeClr, shapeProps.lineColorIndex, drawObject.lineStyle );
						drawObject.lineStyle = shapeRenderer.getLineStyle();
					}
				}
			}
		}
	}

	/**
	 * A missing secondColorChoice or an index below 1 turns the fill off at once; otherwise the
	 * index picks the 1-based entry of the theme fill list. An index past the list end leaves the
	 * fill style untouched, enabled flag included.
	 */
	final void applyFill( final ShapeStyleElement chartRef,
		final ColorStyle shapeProps,
		final OfficeShape drawObject ) {
		Object holder = null;
		ArrayList fillObjects = null;
		final StyleMatrixReference fillColor = chartRef.secondColorChoice;
		if ( fillColor == null || fillColor.index < 1L ) {
			drawObject.fillStyle.setFillEnabled( false );
			return;
		}
		if ( this.diagramContext.theme != null && this.diagramContext.theme.themeElements != null && this.diagramContext.theme.themeElements.namedHandler != null && this.diagramContext.theme.themeElements.namedHandler.childList != null && this.diagramContext.theme.themeElements.namedHandler.childList.children != null ) {
			fillObjects = (ArrayList)this.diagramContext.theme.themeElements.namedHandler.childList.children;
		}
		if ( fillObjects != null && fillColor.index <= fillObjects.size() ) {
			holder = fillObjects.get( (int)fillColor.index - 1 );
		}
		if ( holder != null ) {
			final ShapePainter shapeRenderer = new ShapePainter( this.diagramContext.context );
			shapeRenderer.init( this.diagramContext.drawingPart, drawObject, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
			final SchemeColor mySchemeClr = this.diagramContext.axisLayout.nextFillColor( shapeProps );
			String schemeClrString;
			if ( mySchemeClr == null ) {
				schemeClrString = "null";
			}
			else {
				schemeClrString = mySchemeClr.schemeColor.getCode();
			}
			DebugLog.logIntIntInt( 11, "getFillSchemeClr " + shapeProps.name + ".ind=%d (nColors=%d nNodes=%d) ", shapeProps.fillCounter, shapeProps.fillCount, shapeProps.styleIndex );
			DebugLog.logIntInt( 11, "returned for FPX[%d] mySchemeClr=" + schemeClrString + " myRgb=%x\n", (int)fillColor.index - 1, shapeProps.fillIndex );
			// The four type checks are separate ifs; a holder of none of these types still has the
			// renderer's body style copied to the shape.
			if ( holder instanceof GradientFillElement ) {
				DebugLog.logInt( 11, "gradient fill with %d colors:\n", ((GradientFillElement)holder).handle.entries.size() );
				shapeRenderer.parseGradFill( (GradientFillElement)holder, false, null, mySchemeClr, shapeProps.fillIndex, drawObject.fillStyle );
			}
			if ( holder instanceof ImageProperties ) {
				DebugLog.log( 11, "blip fill\n" );
				// Blip fills take no scheme color; they get the drawing part and the shape
				// instead.
				shapeRenderer.parseBlipFill( (ImageProperties)holder, this.diagramContext.drawingPart, true, false, false, null, drawObject.fillStyle, drawObject );
			}
			if ( holder instanceof PatternFillElement ) {
				DebugLog.log( 11, "pattern fill\n" );
				shapeRenderer.applyLineFill( (PatternFillElement)holder, false, null, mySchemeClr, shapeProps.fillIndex );
			}
			if ( holder instanceof ColorChoice ) {
				DebugLog.log( 11, "solid color fill\n" );
				shapeRenderer.applySolidFill( (ColorChoice)holder, false, null, mySchemeClr, shapeProps.fillIndex );
			}
			drawObject.fillStyle = shapeRenderer.getBodyStyle();
		}
	}

	/**
	 * Sets the run's font name from the theme's major (firstGroup) or minor (secondGroup) Latin
	 * typeface, and sets fontColor and color to one packed value, 0 when there is no font
	 * reference.
	 */
	final void applyFontColor( final FontReferenceElement pFontSpec,
		final ColorStyle shapeProps,
		final RunStyle fmt ) {
		String typeFace = new String( "" );
		int checkBits = 0;
		if ( pFontSpec != null && !pFontSpec.index.equals( MajorMinorKind.NONE ) && this.diagramContext.theme != null && this.diagramContext.theme.themeElements != null && this.diagramContext.theme.themeElements.namedGroup != null ) {
			if ( pFontSpec.index
				.equals( MajorMinorKind.MAJOR ) ) {
				typeFace = this.diagramContext.theme.themeElements.namedGroup.firstGroup.latin.value;
			}
			if ( pFontSpec.index
				.equals( MajorMinorKind.MINOR ) ) {
				typeFace = this.diagramContext.theme.themeElements.namedGroup.secondGroup.latin.value;
			}
		}
		// Reached for a missing reference, kind NONE, an incomplete theme, or a theme face whose
		// value is empty.
		if ( typeFace.equals( "" ) ) {
			typeFace = "Times-New_Roman";
		}
		fmt.setFontName( typeFace );
		if ( pFontSpec != null ) {
			// The reference's fields fill a ColorChoice as its scheme, scRGB, sRGB and system
			// colors; a scheme color from the axisLayout replaces the reference's own.
			final ColorChoice fontChoice = new ColorChoice( pFontSpec.x, pFontSpec.elementType );
			final ColorTransformChildHandler fontMods = pFontSpec.fill;
			final PresetColorElement outline = pFontSpec.line;
			checkBits = 0;
			fontChoice.schemeColor = pFontSpec.shadow;
			final SchemeColor mySchemeClr = this.diagramContext.axisLayout.nextTextFillColor( shapeProps );
			if ( mySchemeClr != null ) {
				fontChoice.schemeColor = mySchemeClr;
			}
			fontChoice.scRgbColor = pFontSpec.glow;
			fontChoice.srgbColor = pFontSpec.reflection;
			fontChoice.systemColor = pFontSpec.softEdge;
			// Only the first color present is used, in the order sRGB, scRGB, scheme, system, each
			// followed by its transform list if it has one.
			if ( fontChoice.srgbColor != null ) {
				checkBits = toRgb( fontChoice.srgbColor.rgbColor.red, fontChoice.srgbColor.rgbColor.green, fontChoice.srgbColor.rgbColor.blue );
				if ( fontChoice.srgbColor.transforms != null ) {
					checkBits = ThemeColor.applyTransforms( (ArrayList)fontChoice.srgbColor.transforms, checkBits );
				}
			}
			else if ( fontChoice.scRgbColor != null ) {
				checkBits = toRgb( fontChoice.scRgbColor.red, fontChoice.scRgbColor.green, fontChoice.scRgbColor.blue );
				if ( fontChoice.scRgbColor.transforms != null ) {
					checkBits = ThemeColor.applyTransforms( (ArrayList)fontChoice.scRgbColor.transforms, checkBits );
				}
			}
			else if ( fontChoice.schemeColor != null ) {
				checkBits = ThemeColor.resolveColorIndex( fontChoice.schemeColor, this.diagramContext.theme, this.diagramContext.style, null, false, this.diagramContext.frame );
				if ( fontChoice.schemeColor.transforms != null ) {
					checkBits = ThemeColor.applyTransforms( (ArrayList)fontChoice.schemeColor.transforms, checkBits );
				}
			}
			else if ( fontChoice.systemColor != null ) {
				checkBits = toRgb( fontChoice.systemColor.rgbColor.red, fontChoice.systemColor.rgbColor.green, fontChoice.systemColor.rgbColor.blue );
				if ( fontChoice.systemColor.children != null ) {
					checkBits = ThemeColor.applyTransforms( (ArrayList)fontChoice.systemColor.children, checkBits );
				}
			}
			else {
				checkBits = -1;
			}
			// -1 marks no color; it and any computed value equal to -1 (0xFFFFFFFF) become 0.
			if ( checkBits == -1 ) {
				checkBits = 0;
			}
		}
		fmt.fontColor = checkBits;
		fmt.color = checkBits;
	}

	// packs the components as 0x00BBGGRR
	private static int toRgb( final int red, final int green, final int blue ) {
		// Each component is masked to 8 bits, so 256 becomes 0; red 0x12, green 0x34, blue 0x56
		// give 0x563412.
		return ((blue & 0xff) << 16) + ((green & 0xff) << 8) + (red & 0xff);
	}
}
