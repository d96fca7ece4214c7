/*
 * Converts parsed VML and DrawingML drawing elements into drawing output sent to the document's
 * converter. renderElement is the entry point: for wrapper elements it calls renderChildren, which
 * gives each child a fresh renderer and calls renderNode. renderNode draws a group recursively
 * between appendDrawingGroup and appendEndDrawingGroup; for any other element it uses
 * applyProperties to load attributes into the inherited shape state (fill, line, geometry, crops,
 * flags), then emits a drawing item or an image and walks the content with applyElement. Style
 * text accumulates in styleString across calls, images are cached by relationship id through
 * BlipImage, and shape type definitions stored in the shared context are looked up by name when a
 * generic shape is applied.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

/**
 * The three static tables map formula operation names, named formula values and path command
 * letters to codes; in the path table the third number is how many values one segment of that
 * command takes, which applyPathData uses to turn a value count into a segment count. Each
 * instance handles one element, and nested content gets new instances that share the document and
 * handler, so per-shape state such as styleString, shapeFlags and the wrap polygon doesn't carry
 * over between siblings.
 */
public final class VmlRenderer extends OfficeShape {
	
	// mapping table for encoded formulae
	private static final SymbolEntry formulaOps [] = {
			
								 new SymbolEntry( "val", (short) 17 )
								,new SymbolEntry( "sum", (short) 0 )
								,new SymbolEntry( "prod", (short) 1 )
								,new SymbolEntry( "product", (short) 1 )
								,new SymbolEntry( "mid", (short) 2 )
								,new SymbolEntry( "abs", (short) 3 )
								,new SymbolEntry( "min", (short) 4 )
								,new SymbolEntry( "max", (short) 5 )
								,new SymbolEntry( "if", (short) 6 )
								,new SymbolEntry( "mod", (short) 7 )
								
								,new SymbolEntry( "atan2", (short) 8 )
								,new SymbolEntry( "sin", (short) 9 )
								,new SymbolEntry( "cos", (short) 10 )
								,new SymbolEntry( "cosatan2", (short) 11 )
								
								,new SymbolEntry( "sinatan2", (short) 12 )
								,new SymbolEntry( "sqrt", (short) 13 )
								,new SymbolEntry( "sumangle", (short) 14 )
								,new SymbolEntry( "ellipse", (short) 15 )
								,new SymbolEntry( "tan", (short) 16 )

								,};
	
	
	// named values for formula parameters
	static final NamedCode adjustNames [] = {
								 new NamedCode( "width",			0x10000142 )
								,new NamedCode( "height",			0x10000143 )
								,new NamedCode( "xcenter",			0x10000140 )
								,new NamedCode( "ycenter",			0x10000141 )
								,new NamedCode( "xlimo",			0x10000153 )
								,new NamedCode( "ylimo",			0x10000154 )
								,new NamedCode( "pixellinewidth",	0x10000001 )
								,new NamedCode( "pixelwidth",		0x10000001 )
								,new NamedCode( "pixelheight",		0x10000001 )
								,};
	
	
	// mapping table for path commands
	private static final IndexedSymbol pathCommands[] = {
	 		new IndexedSymbol( "m", (short) 2, 2 )
			,new IndexedSymbol( "l", (short) 0, 2 )
	 		,new IndexedSymbol( "c", (short) 1, 6 )
			,new IndexedSymbol( "x", (short) 3, 0 )
			,new IndexedSymbol( "e", (short) 4, 0 )
			,new IndexedSymbol( "t", (short) 12, 2 )
			,new IndexedSymbol( "r", (short) 10, 2 )
			,new IndexedSymbol( "v", (short) 11, 6 )
			,new IndexedSymbol( "nf", (short) 30, 0 )
			,new IndexedSymbol( "ns", (short) 31, 0 )
			// arcs
			,new IndexedSymbol( "ae", (short) 21, 6 )
			,new IndexedSymbol( "al", (short) 22, 6 )
			,new IndexedSymbol( "at", (short) 23, 8 )
			,new IndexedSymbol( "ar", (short) 24, 8 )
			,new IndexedSymbol( "wa", (short) 25, 8 )
			,new IndexedSymbol( "wr", (short) 26, 8 )
			
			,new IndexedSymbol( "qx", (short) 27, 2 )
			,new IndexedSymbol( "qy", (short) 28, 2 )
			,new IndexedSymbol( "qb", (short) 0x7F, 2 )
	 		,new IndexedSymbol( "ha", (short) 7, 0 )
			,new IndexedSymbol( "hb", (short) 7, 0 )
			,new IndexedSymbol( "hc", (short) 7, 0 )
			,new IndexedSymbol( "hd", (short) 7, 0 )
			,new IndexedSymbol( "he", (short) 7, 0 )
			,new IndexedSymbol( "hf", (short) 7, 0 )
			,new IndexedSymbol( "hg", (short) 7, 0 )
			,new IndexedSymbol( "hh", (short) 7, 0 )
			,new IndexedSymbol( "hi", (short) 7, 0 )
			,};
	
	/**
	 * Document being rendered; it supplies the converter that receives drawing output, the theme,
	 * the settings, the page width and the shared context that holds shape type definitions and
	 * nesting.
	 */
	private DocxDocument context;
	/**
	 * Handler whose getSource() resolves relationship ids to package parts for images and diagram
	 * data; it is also passed to context.context.process for elements applyElement has no case
	 * for.
	 */
	private SaxContentHandler resources;
	/**
	 * Image to draw in place of a vector shape; when renderNode finds it non-null it calls
	 * drawShape on it and emits no drawing item.
	 */
	private BlipImage pendingImage;
	/**
	 * Every style string applied so far, joined with semicolons; applyStyleString re-parses the
	 * whole text each time.
	 */
	private String styleString;
	// placement and wrapping read from the VML style and the DrawingML anchor
	private int shapeFlags;
	/**
	 * Set to true just before a non-image shape is emitted as a drawing item.
	 */
	private boolean renderDependent;
	/**
	 * Connector code from BinaryCodeConverter.parseConnector, set by line elements and by
	 * applyColor.
	 */
	private int connectorType;
	/**
	 * Wrap polygon vertices as parallel x and y arrays of equal length; applyVertices or
	 * applyPoints replaces both at once, and they stay null while neither has found enough points.
	 */
	private int [] pathX;
	private int [] pathY;
	/**
	 * Wrap distances from the style string, each changed only when the style names it.
	 */
	private int wrapDistanceLeft;
	private int wrapDistanceRight;
	private int wrapDistanceTop;
	private int wrapDistanceBottom;
	/**
	 * Placement codes: the position fields take VmlStyle ALIGNMENT_ codes and the relative fields
	 * start at -1; applyStyleString and the DrawingML anchor overwrite them.
	 */
	private int horizontalPosition;
	private int horizontalRelative = -1;
	private int verticalPosition;
	private int verticalRelative = -1;
	/**
	 * Text flow code: 1 or 2 once a style has layoutFlow 1, otherwise 0.
	 */
	private int textFlow;
	
	/**
	 * context and resources stay null here; renderElement builds all of its renderers through the
	 * private constructor instead.
	 */
	public VmlRenderer() {
		pendingImage = null;
		styleString = null;
	}

	// constructor used to render child elements
	private VmlRenderer( DocxDocument context, SaxContentHandler down ) {
		pendingImage = null;
		styleString = null;
		this.context = context;
		resources = down;
		// A renderer created while the context reports nesting starts with flags 2, otherwise 0;
		// in this class flags only gains bits after that.
		flags = context.context.isNested() ? 2 : 0;
	}
	
	// look up a path command by prefix
	// @param fragment potential command and options
	// @return mapping table entry for that command
	// @return null if no match
	static IndexedSymbol findPathCommand( String fragment ) {
 		// Linear search in table order; the first name the fragment starts with wins, e.g.
 		// "l100,200" returns the l entry. No single-letter name is the first letter of a
 		// two-letter name, so table order never lets a short name hide a longer one. A digit,
 		// space or unknown letter gives null, and applyPathData then skips one character.
 		IndexedSymbol out = null;
		int i = 0;
 		while( i < pathCommands.length ) {
 			out = pathCommands[ i ];
 			if( fragment.startsWith( out.name ) ) {
				break;
			}
 			out = null;
 			i++;
		}
 		return( out );
	}
	
	// render a VML instruction or list
	// @param context document container object
	// @param down handler for nested content (images, etc)
	// @param target source element to be rendered
	// @return true if the element type was recognized; false otherwise
	public static boolean renderElement( DocxDocument context, SaxContentHandler down, ElementHandler target ) {
		// Returns true for the four recognised wrapper kinds; any other handler is reported
		// unrecognised and left to the caller.
		boolean deliver = true;
		if( target instanceof WordDrawingElement ) {
			deliver = renderWrapper( context, down, (WordDrawingElement) target );
		} else if( target instanceof WordObjectElement ) {
			final WordObjectElement source = (WordObjectElement) target;
			// An object's own children are rendered before the children of its section info.
			renderChildren( context, down, source.children );
			if( source.sectionInfo != null ) {
				renderChildren( context, down, source.sectionInfo.children );
			}
		} else if( target instanceof VmlPictureElement ) {
			renderChildren( context, down, ( (VmlPictureElement) target ).items );
		} else if( target instanceof BackgroundElement ) {
			final BackgroundElement source = (BackgroundElement) target;
			// The background peer is never emitted as a shape; it only gathers fill settings and
			// is stored in context.renderState.options.
			final VmlRenderer peer	= new VmlRenderer( context, down );
			// A theme colour takes precedence over a direct colour, and either one turns fill on;
			// with neither, only the children can change the fill.
			if( source.themeColor != null ) {
				peer.fillStyle.color = ThemeColor.resolveThemeColor( source.themeColor, context.theme
						, context.settings.documentElement, -1.0D );
				peer.fillStyle.setFillEnabled( true );
			} else if( source.color != null ) {
				peer.fillStyle.color = source.color.toRgb();
				peer.fillStyle.setFillEnabled( true );
			}
			peer.applyPropertiesList( source.children );
			context.renderState.options = peer;
		} else {
			deliver = false;
		}
		
		return( deliver );
		
	}
	
	// render the children of a wrapper element
	// @param context document container object
	// @param down handler for nested content (images, etc)
	// @param target VML source
	// @return always true
	private static boolean renderWrapper( DocxDocument context, SaxContentHandler down, WordDrawingElement target ) {
 		
		// render the children of the source node
 		renderChildren( context, down, target.children );
 		
		return( true );
	}
	
	// render the current vector object
	// @param target current VML source
	// @return true if the VML was handled; false otherwise
	private boolean renderNode( ElementHandler target ) {
		
		// Returns false when the target is neither a group nor an element applyProperties accepts,
		// and then nothing is emitted.
		boolean deliver = false;
		
		if( target instanceof VmlGroup ) {
			
			// set group properties
			final VmlGroup source = (VmlGroup) target;
			// Group attributes are applied in a fixed order; applyOrigin must run before
			// applyExtent, because the extent is stored as origin plus size.
			applyStyleString( source.style );
			applyInsetLeft( source.borderBottomColor );
			applyInsetTop( source.borderLeftColor );
			applyInsetRight( source.borderRightColor );
			applyInsetBottom( source.borderTopColor );
			applyVertices( source.wrapCoords );
			applyFillColor( source.fillColor );
			applyFlag( source.filled );
			applyOrigin( source.coordOrigin );
			applyExtent( source.coordSize );
			// The two bits start as overlap allowed and not in a cell; o:allowincell and
			// o:allowoverlap may then flip them, and an absent attribute keeps the default.
			shapeFlags &= ~0x8000;
			shapeFlags |= 0x200;
			
			if( ( source.allowInCell != null ) && BinaryCodeConverter.parseBool( source.allowInCell ) ) {
				shapeFlags |= 0x8000;
			}
			
			if( ( source.allowOverlap != null ) && ( ! BinaryCodeConverter.parseBool( source.allowOverlap ) ) ) {
				shapeFlags &= ~0x200;
			}
			
			flags |= 0x201;
			
			// declare the frame based on the coordinate system
			final FieldWrapper frame = new FieldWrapper( this );
			
			// The frame comes from coordorigin and coordsize converted by getTwips: origin values
			// L,T and size W,H give the frame L,T to L+W,T+H. A list with fewer than two values
			// leaves that pair as FieldWrapper set it.
			final EmuLength [] origin	= EmuLength.parseList( source.coordOrigin );
			final EmuLength [] extent	= EmuLength.parseList( source.coordSize );
			if( (  origin != null	) && ( origin.length > 1 ) ) {
				frame.groupLeft	= (int) origin[ 0 ].getTwips();
				frame.groupTop	= (int) origin[ 1 ].getTwips();
			}
			if( ( extent != null ) && ( extent.length > 1 ) ) {
				frame.groupRight		= (int) ( frame.groupLeft + extent[ 0 ].getTwips() );
				frame.groupBottom	= (int) ( frame.groupTop + extent[ 1 ].getTwips() );
			}
			
			// A negative z-order gives the group the same bits a behind-document anchor sets.
			if( zOrder < 0 ) {
				shapeFlags |= 0x200020;
			}
			
			// Opens the group in the converter and raises the context depth; both are paired with
			// the closing calls after the children.
			context.converter.appendDrawingGroup( frame );
			context.context.incrementDepth();
			
			// render child items
			final DocxDocument mine = context;
			final SaxContentHandler down = resources;
			final List items = source.children;
			if( items != null ) {
				
				int i = 0;
				while( i < items.size() ) {
					final Object test = items.get( i );
					if( test instanceof ElementHandler ) {
						final ElementHandler input = (ElementHandler) test;
						// Each member gets a fresh renderer, so its style string and flags start
						// empty; nested groups recurse through renderNode.
						final VmlRenderer peer	= new VmlRenderer( mine, down );
						peer.renderNode( input );
					}
					i++;
				}
			}
			
			// Closes the group opened above; the two calls must stay paired with
			// appendDrawingGroup and incrementDepth.
			context.converter.appendEndDrawingGroup();
			context.context.decrementDepth();
			deliver = true;
			
		} else if( applyProperties( target ) ) {
			
			// 0xF1000000 as a Java int is -251658240, so these bits are set only for z-orders at
			// or below that value; zero and positive z-orders leave them clear.
			if( zOrder <= 0xF1000000 ) {
				shapeFlags |= 0x200020;
			}
			
			// An image found while applying properties replaces the vector output for this
			// element.
			if( pendingImage != null ) {
				pendingImage.drawShape( this, false );
			} else {
				if( target instanceof VmlGenericShape ) {
					
					// a text box inside the shape is drawn as WordArt text
					final VmlGenericShape source = (VmlGenericShape) target;
					// missing ends true when any direct child is a text path; an empty WordArtText
					// is then created so that applyElement can fill it with that path's text.
					boolean missing = false;
					if( source.children != null ) {
						int i = 0;
						while( i < source.children.size() ) {
							final Object test = source.children.get( i );
							if( test instanceof VmlTextPathElement ) {
								missing = true;
								break;
							}
							i++;
						}
					}
					
					if( missing ) {
						wordArt = new WordArtText( "" );
					}
					
				}
				// The item is opened before applyElement runs and closed after it, so content
				// emitted while walking the element, such as WordArt lines, lands inside the item.
				renderDependent = true;
				final DrawingShape active	= new DrawingShape( this );
				context.converter.appendDrawingItem( active );
				if( target instanceof XmlElement2 ) {
					applyElement( (XmlElement2) target );
				} else {
					// Only XmlElement2 targets carry the element type that applyElement switches
					// on; any other handler type throws here.
					throw new SeekableDataException( "API error; dependent on field elementId" +
							" in ElementHandlerDefault" );
				}
				context.converter.appendEndDrawingItem();
			}
			deliver = true;
		}
		
		return( deliver );
	}
	
	// render the nested VML content
	// @param context document container object
	// @param down handler for nested content (images, etc)
	// @param items child nodes within current source
	private static void renderChildren( DocxDocument context, SaxContentHandler down, List items ) {
		// A null list renders nothing, and entries that aren't handlers are skipped.
		if( items != null ) {
			
			ElementHandler input;
			WrapLayoutHandler clip = null;
			Object test;
			int i = 0;
			while( i < items.size() ) {
				test = items.get( i );
				if( test instanceof ElementHandler ) {
					input = (ElementHandler) test;
					// One WrapLayoutHandler is kept across children until its addChild accepts
					// one; that child is then drawn inside a box and the handler is dropped, so
					// the next child starts a new one.
					if( clip == null ) {
						clip = new WrapLayoutHandler( context );
					}
					
					if( clip.addChild( input ) ) {
						// The pending start is set to -1 while the child is drawn and reset to 0
						// after appendEndBox.
						FieldRenderer.setPendingStart( -1 );
						final VmlRenderer peer	= new VmlRenderer( context, down );
						peer.renderNode( input );
						context.converter.appendEndBox();
						FieldRenderer.setPendingStart( 0 );
						clip = null;
					} else if( input instanceof VmlShapeTypeDefinition ) {
						// A shape type definition is stored in the context rather than drawn;
						// generic shapes look it up by name when they are applied, so it must come
						// before the shapes that use it.
						context.context.addItem( (VmlShapeTypeDefinition) input );
					}
				}
				i++;
			}
		}
	}
	
	// apply content instruction to current shape
	// @param source content instruction
	// @return true if the instruction was handled; false otherwise
	private boolean applyElement( XmlElement2 source ) {
		
		// Dispatches on the element's type code to walk the content of shapes; codes without a
		// case go to context.context.process, whose result is returned.
		boolean deliver = false;
		switch( source.elementType.getTypeCode() ) {
		
		case 402:
			// An anchored drawing forwards to the extension element of its graphic.
			applyElement( ( (AnchorDrawing) source ).graphic.extension );
			deliver = true;
			break;
			
		case 1642:
			applyElements( ( (VmlShapeHandler) source ).children );
			deliver = true;
			break;
			
		case 1731:
			applyElements( ( (VmlPolylineHandler) source ).children );
			deliver = true;
			break;
			
		case 1824:
			applyElements( ( (VmlRect) source ).children );
			deliver = true;
			break;
			
		case 1877:
			applyElements( ( (VmlRoundRect) source ).children );
			deliver = true;
			break;
			
		case 1965:
			final VmlGenericShape input = (VmlGenericShape) source;
			
			// Children of the referenced shape type are applied before the shape's own children.
			final VmlShapeTypeDefinition shape = context.context.findNamedItem( input.typeName );
			if( shape != null ) {
				applyElements( shape.children );
			}
			applyElements( input.children );
			
			deliver = true;
			break;
			
		case 2240:
			final VmlTextboxElement source2 = (VmlTextboxElement) source;
			// A text box contributes only the children of its startMarker; with no startMarker
			// nothing is applied, but true is still returned.
			if( source2.startMarker != null ) {
				applyElements( source2.startMarker.children );
			}
			deliver = true;
			break;
			
		case 2243:
			final VmlTextPathElement source3 = (VmlTextPathElement) source;
			// Needs wordArt, which renderNode creates only when the shape has a text path child;
			// without it, or without text, this case returns false.
			if( ( source3.text != null ) && ( wordArt != null ) ) {
				
				// test for text on multiple lines
				final String [] lines = source3.text.split( "\n" );
				
				int size = fillStyle.color;
				// calculate default text size based on box height
				size = ( ( ( getBottom( 0 ) - getTop( 0 ) ) * 2 ) / 20 ) * 10 / ( lines.length * 13 );
				
				final VmlStyle style = new VmlStyle( source3.style );
				if( style.fontSize != null ) {
					// An explicit font size replaces the default as twice its points; the int cast
					// applies before the doubling, so a fractional point value is truncated first,
					// e.g. 10.5 gives 20.
					size = (int) style.fontSize.getPoints() * 2;
				}
				// test for text style
				if( ( style.fontWeight != null ) && style.fontWeight.equalsIgnoreCase( "bold" ) ) {
					wordArt.bold = true;
				}
				if( ( style.fontStyle != null ) && style.fontStyle.equalsIgnoreCase( "italic" ) ) {
					wordArt.italic = true;
				}
				
				// process each line of text
				int i = 0;
				while( i < lines.length ) {
					// Font name and size are set again for each line before writing; bold and
					// italic were set once and hold for every line.
					wordArt.fontName = style.fontFamily;
					wordArt.fontSize = size;
					// replace control characters
					int off = lines[ i ].length();
					final StringBuffer text = new StringBuffer( lines[ i ].substring( 0, off ) );
					// Walks backward replacing each character below 0x20, such as a tab or
					// carriage return, with a space, so a "\r\n" line break leaves a trailing
					// space after the split on "\n".
					while( --off >= 0 ) {
						if( text.charAt( off ) < 0x20 ) {
							text.setCharAt( off, ' ' );
						}
					}
					wordArt.text = text.toString();
					// Each line is written as its own WordArt text.
					writeWordArtText( context.converter );
					i++;
				}
				
				deliver = true;
			}
			break;
			
		default:
			deliver = context.context.process( resources, source );
			break;
			
		}
		
		return( deliver );
	}

	// apply content instructions to the current shape
	// @param list received list of instructions
	private void applyElements( List list ) {
		// Entries that aren't ElementHandler are skipped; handlers are cast to XmlElement2, so any
		// other handler type throws ClassCastException.
		if( list != null ) {
			int i;
			
			i = 0;
			while( i < list.size() ) {
				final Object test = list.get( i );
				if( test instanceof ElementHandler ) {
					applyElement( (XmlElement2) test );
				}
				i++;
			}
		}
	}

	// utility: measure a leading number
	// @param input substring to be measured
	// @return count of leading digits, signs and decimal points
	// @return zero if the initial character isn't part of a number
	static int measureNumberLength( String input ) {
		// Counts digits, '.', '-' and '+' from the start without checking their order, e.g.
		// "-12.5,3" gives 5 and "1-2" gives 3; null or a non-numeric first character gives 0.
		int out = 0;
		
		if( ( input != null ) ) {
			while( out < input.length() ) {
				final char child = input.charAt( out );
				// test for decimal point values
				if( ( ! Character.isDigit( child ) ) && (! ( ( child == '.'	)
				    || ( child == '-' ) || ( child == '+' ) ) ) ) {
					break;
				}
				out++;
			}
		}
		
		return( out );
	}
	
	// utility: the RGB value of a colour change's colour (clrFrom, clrTo)
	// @return the colour, or -1 for a kind that names no fixed colour
	private int colorOf( DrawingColorElement color ) {
		// Tries sRGB, system, scRGB, then scheme colour and takes the first one present; an sRGB
		// or system element without rgbColor moves on to the next kind. For scRGB, red 50000 gives
		// 50000*255/100000 = 127.
		int rgb = -1;
		if( ( color.srgbColor != null ) && ( color.srgbColor.rgbColor != null ) ) {
			rgb = color.srgbColor.rgbColor.toRgb();
		} else if( ( color.systemColor != null ) && ( color.systemColor.rgbColor != null ) ) {
			rgb = color.systemColor.rgbColor.toRgb();
		} else if( color.scrgbColor != null ) {
			// scRGB components are given in thousandths of a percent
			rgb = ThemeColor.packRgb( color.scrgbColor.red * 255 / 100000, color.scrgbColor.green * 255 / 100000
					, color.scrgbColor.blue * 255 / 100000 );
		} else if( color.schemeColor != null ) {
			rgb = ThemeColor.resolveColorIndex( color.schemeColor, context.theme, null, null, false
					, context.settings.documentElement );
		}
		return( rgb );
	}

	// utility: the alpha (0 to 255) a colour change's colour gives through its alpha transform
	// @return the alpha, or -1 when the colour has none
	private static int alphaOf( DrawingColorElement color ) {
		// Transforms come from whichever colour kind is present, checked in the same order as
		// colorOf; the first transform with element id 386 and text decides, e.g. "50000" gives
		// 127. Text that isn't an integer throws NumberFormatException.
		List transforms = null;
		if( color.srgbColor != null ) {
			transforms = color.srgbColor.transforms;
		} else if( color.systemColor != null ) {
			transforms = color.systemColor.children;
		} else if( color.scrgbColor != null ) {
			transforms = color.scrgbColor.transforms;
		} else if( color.schemeColor != null ) {
			transforms = color.schemeColor.transforms;
		}
		if( transforms != null ) {
			int i = 0;
			while( i < transforms.size() ) {
				final Object test = transforms.get( i );
				if( ( test instanceof ColorPercentTransform ) && ( ( (ColorPercentTransform) test ).elementType.getId() == 386 )
						&& ( ( (ColorPercentTransform) test ).text != null ) ) {
					return( Integer.parseInt( ( (ColorPercentTransform) test ).text ) * 255 / 100000 );
				}
				i++;
			}
		}
		return( -1 );
	}

	// utility: a VML join style as the LineFormat join code (0 bevel, 1 miter, 2 round)
	private static int joinCode( LineJoin join ) {
		// Any join other than bevel or miter maps to round; a null join throws
		// NullPointerException in the switch, so callers test for null first.
		switch( join ) {
		case BEVEL:
			return( 0 );
		case MITER:
			return( 1 );
		default:
			return( 2 );
		}
	}

	// utility: a VML shadow type as the drawing shadow type code (offset, double, rich, emboss)
	private static int shadowCode( ShadowType type ) {
		// Double, perspective and emboss map to 1, 2 and 5; every other type gives 0.
		switch( type ) {
		case DOUBLE:
			return( 1 );
		case PERSPECTIVE:
			return( 2 );
		case EMBOSS:
			return( 5 );
		default:
			return( 0 );
		}
	}

	// utility: a DrawingML alignment as the VmlStyle ALIGNMENT_ code it stands for
	private static int alignCode( HAlign align ) {
		// Any horizontal alignment not listed maps to outside.
		switch( align ) {
		case LEFT:
			return( VmlStyle.ALIGNMENT_LEFT );
		case RIGHT:
			return( VmlStyle.ALIGNMENT_RIGHT );
		case CENTER:
			return( VmlStyle.ALIGNMENT_CENTER );
		case INSIDE:
			return( VmlStyle.ALIGNMENT_INSIDE );
		default:
			return( VmlStyle.ALIGNMENT_OUTSIDE );
		}
	}

	/**
	 * Any vertical alignment not listed maps to outside.
	 */
	private static int alignCode( VAlign align ) {
		switch( align ) {
		case TOP:
			return( VmlStyle.ALIGNMENT_TOP );
		case BOTTOM:
			return( VmlStyle.ALIGNMENT_BOTTOM );
		case CENTER:
			return( VmlStyle.ALIGNMENT_CENTER );
		case INSIDE:
			return( VmlStyle.ALIGNMENT_INSIDE );
		default:
			return( VmlStyle.ALIGNMENT_OUTSIDE );
		}
	}

	// utility: parse a fixed-point string to a double-precision value
	// @param token fixed-point string
	// @return received value
	private static double parseScaledDouble( String token ) {
		// A trailing f marks a 16.16 fixed-point value, e.g. "32768f" and "0.5" both give 0.5;
		// text Double.parseDouble rejects throws NumberFormatException.
		double scale = 1.0D;
		
		if( token.endsWith( "f" ) ) {
			scale = 65536.0D;
			token = token.substring( 0, token.length() - 1 );
		}
		
		return( Double.parseDouble( token ) / scale );
	}

	// read a related package part into the image writer
	// @param id relationship id
	private void loadResource( RelationshipKey id ) {
	 	// A null id, or an id with no related part, changes nothing. Otherwise the whole part is
	 	// read into a buffer sized from its reported size and handed to imageWriter along with the
	 	// current box size.
	 	if( id != null ) {
			final PackagePart target = resources.getSource().getRelatedPartById( id );
			if( target != null ) {
				int base;
				InputStream source = target.getInputStream();
				final int count = (int) target.getSize();
				final byte [] buffer = new byte[ count ];
				try {
					int done = 0;
					// read may return fewer bytes than asked for, so the loop runs until count
					// bytes are in or the stream reports no more; if the stream ends early, the
					// tail of the buffer stays zero while dataLength is still count.
					while( ( done < count ) && ( (base = source.read( buffer, done, count - done ) ) > 0 ) ) {
						// keep reading until the stream is drained
						done += base;
					}
				} catch( final IOException ex ) {
					try {
						if( source != null ) {
							source.close();
						}
					} catch( final Exception ex2 ) {
						// ignore
					}
					// A read failure closes the stream and is rethrown as SeekableDataException
					// with the original exception as its cause.
					throw new SeekableDataException( ex.getMessage(), ex );
				} catch( final Exception ex ) {
					try {
						if( source != null ) {
							source.close();
						}
					} catch( final Exception ex2 ) {
						// ignore
					}
					throw new SeekableDataException( ex.getMessage(), ex );
				}
				try {
					source.close();
					source = null;
				} catch( final Exception ex ) {
					// ignore
				}
				
				// register resource specifications
				if( imageWriter == null ) {
					// The writer is created once per renderer and reused; each load replaces its
					// data and box size.
					imageWriter = new ImageWriter( this );
				}
				
				try {
					if( source != null ) {
						source.close();
					}
				} catch( final IOException ex ) {
					// ignore
				}
				
				imageWriter.rawData		= buffer;
				imageWriter.dataLength	= count;
					
				// The box size is taken from the edges at load time, so sizes applied later don't
				// reach it.
				imageWriter.boxHeight	= getBottom( 0 ) - getTop( 0 );
				imageWriter.boxWidth	= getRight( 0 ) - getLeft( 0 );
			}
		}
	}

	// apply style instruction to the current shape
	// @param source style parameter
	// @return true if the instruction was successfully parsed; false otherwise
	private boolean applyProperties( ElementHandler source ) {
		
		// Copies one element's settings into the inherited shape state and returns whether the
		// element counts as handled; renderNode draws only on true. Container elements recurse
		// through applyPropertiesList for their children.
		boolean deliver = false;
		
		if( source instanceof VmlFill ) {
			deliver = applyStyleElement( (VmlFill) source );
		} else if( source instanceof VmlFormulaListElement ) {
			
			final VmlFormulaListElement source2 = (VmlFormulaListElement) source;
			// test for formula definitions
			if( source2.children != null ) {
				
				// The arrays are sized for every child, but formulaCount advances only for
				// formulas with a known operation and at least two tokens, so the tail of each
				// array may stay unused.
				final int origin = source2.children.size();
				geometry.formulaArg1	= new int[ origin ];
				geometry.formulaArg2	= new int[ origin ];
				geometry.formulaResults	= new double[ origin ];
				geometry.formulaFlags	= new int[ origin ];
				geometry.formulaOperands	= new int[ origin ];
				geometry.formulaCount	= 0;
				
				int k;
				int i = 0;
				while( i < origin ) {
					// parse formula arguments into separate tokens
					final VmlFormula input = (VmlFormula) source2.children.get( i );
					// Tokens split on a comma with optional spaces or on a run of whitespace, e.g.
					// "prod @0 2 3" gives the operation prod, operand @0, first argument 2 and
					// second argument 3.
					final String [] list = input.equation.split( ",\\s*|\\s+" );
					
					if( ( list != null ) && ( list.length >= 2 ) ) {
						// find the current operation type
						short trace = -1;
						k = 0;
						while( k < formulaOps.length ) {
							if( formulaOps[ k ].name.equalsIgnoreCase( list[ 0 ] ) ) {
								trace = formulaOps[ k ].code;
								break;
							}
							k++;
						}
						// An unknown operation leaves -1 here and the count doesn't advance, so
						// the next formula overwrites this slot.
						geometry.formulaFlags[ geometry.formulaCount ] = trace;
						// test for operation type
						if( geometry.formulaFlags[ geometry.formulaCount ] >= 0 ) {
							// parse the arguments and their scope
							geometry.formulaArg1[ geometry.formulaCount ]	= 0;
							geometry.formulaArg2[ geometry.formulaCount ]	= 0;
							trace = 1;
							// Each parsed code keeps its low 16 bits as the value; when bit
							// 0x10000000 is set, the formula flags get 0x10000000, 0x20000000 or
							// 0x40000000 for the operand, the first and the second argument. A
							// result of -1 leaves that slot at 0.
							k = NamedCode.parseCode( list[ trace ] );
							if( k != -1 ) {
								geometry.formulaOperands[ geometry.formulaCount ] = k & 0xFFFF;
								if( ( k & 0x10000000 ) != 0 ) {
									geometry.formulaFlags[ geometry.formulaCount ] |= 0x10000000;
								}
							}
							if( list.length > 2 ) {
								k = NamedCode.parseCode( list[ ++trace ] );
								if( k != -1 ) {
									geometry.formulaArg1[ geometry.formulaCount ] = k & 0xFFFF;
									if( ( k & 0x10000000 ) != 0 ) {
										geometry.formulaFlags[ geometry.formulaCount ] |= 0x20000000;
									}
								}
								if( list.length > 3 ) {
									k = NamedCode.parseCode( list[ ++trace ] );
									if( k != -1 ) {
										geometry.formulaArg2[ geometry.formulaCount ] = k & 0xFFFF;
										if( ( k & 0x10000000 ) != 0 ) {
											geometry.formulaFlags[ geometry.formulaCount ] |= 0x40000000;
										}
									}
								}
							}
							
							geometry.formulaCount++;
						}
						
					}
					
					i++;
				}
				
			}
			
			deliver = true;
			
		} else if( source instanceof VmlImageElement ) {
			final VmlImageElement source2 = (VmlImageElement) source;
			
			// Images are cached by relationship id through BlipImage; only a cache miss reads the
			// part, and only a load that yields bytes is stored.
			pendingImage = BlipImage.lookupBlip( source2.relationshipId );
			if( pendingImage == null ) {
				loadResource( new RelationshipKey( source2.relationshipId ) );
				if( ( imageWriter != null ) && ( imageWriter.rawData != null ) ) {
					pendingImage = new BlipImage( imageWriter.rawData, context.converter );
					BlipImage.storeBlip( source2.relationshipId, pendingImage );
				}
			}

			// crop margins
			applyMarginTop( source2.cropBottom, true );
			applyMarginRight( source2.cropLeft, true );
			applyMarginBottom( source2.cropRight, true );
			applyMarginLeft( source2.cropTop, true );
			String test = source2.blackLevel;
			if( test != null ) {
				// blacklevel drives the colorizer's brightness and gain drives its contrast.
				colorizer.setBrightnessScaled( BinaryCodeConverter.parseColorRef( test ) );
			}
			test = source2.gain;
			if( test != null ) {
				colorizer.setContrastLog( BinaryCodeConverter.parseFraction( test ) );
			}
			
			// The image gets flag bits 0xa00 and shape type 75, the same value as the 0x4B a
			// DrawingML picture without preset geometry gets.
			flags |= 0xa00;
			shapeType = 75;
			deliver = true;
			
		} else if( source instanceof VmlLineElement ) {
			final VmlLineElement source2 = (VmlLineElement) source;
			
			applyStyleString( source2.style );
			
			// from and to each need at least two values; the first two of each set the left, top,
			// right and bottom edges, and when either list is missing the edges stay as the style
			// left them.
			final EmuLength [] start	= EmuLength.parseList( source2.from );
			final EmuLength [] end	= EmuLength.parseList( source2.to );
			if( ( end != null ) && ( start != null ) ) {
				setLeft( (int) start[ 0 ].getTwips() );
				setTop( (int) start[ 1 ].getTwips() );
				setRight( (int) end[ 0 ].getTwips() );
				setBottom( (int) end[ 1 ].getTwips() );
			}
			connectorType = BinaryCodeConverter.parseConnector( source2.connectorType );
			if( source2.strokeColor != null ) {
				lineStyle.color = RgbColorValue.parseColor( source2.strokeColor );
			}
			if( source2.strokeWeight != null ) {
				final EmuLength test = new EmuLength( source2.strokeWeight );
				lineStyle.width = (int) test.getValue();
			}
			
			applyPropertiesList( source2.children );
			
			flags |= 0xa00;
			shapeType = 0x14;
			deliver = true;
			
		} else if( source instanceof VmlShapeHandler ) {
			final VmlShapeHandler source2 = (VmlShapeHandler) source;
			
			// shape styles
			applyStyleString( source2.style );
			
			// Children are applied right after the style, so the attributes that follow override
			// the colours and stroke settings the children set.
			applyPropertiesList( source2.children );
			
			applyInsetLeft( source2.borderBottomColor );
			applyInsetTop( source2.borderTopColor );
			applyInsetRight( source2.borderRightColor );
			applyInsetBottom( source2.borderLeftColor );
			applyColor( source2.connectorType );
			applyFillColor( source2.fillColor );
			
			applyNegatedFlag( source2.stroked );
			applyFillMode( source2.strokeColor );
			applyStrokeWeight( source2.strokeWeight );
			
			flags |= 0xa00;
			shapeType = 3;
			deliver = true;
			
		} else if( source instanceof VmlShapeOkHandler ) {
			
			final VmlShapeOkHandler source2 = (VmlShapeOkHandler) source;
			
			// An arrowok value that parses false removes both arrowheads; a true or absent value
			// leaves them as they are.
			if( ( source2.arrowOk != null ) && ( ! BinaryCodeConverter.parseBool( source2.arrowOk ) ) ) {
				lineStyle.endArrowType = 0;
				lineStyle.startArrowType = 0;
			}
			applyPathData( source2.pathValue );
			deliver = true;
			
		} else if( source instanceof VmlPolylineHandler ) {
			final VmlPolylineHandler source2 = (VmlPolylineHandler) source;
			
			// set shape defaults
			fillStyle.setFillEnabled( true );
			lineStyle.hidden = false;
			shapeType = 0;
			
			// shape styles
			applyStyleString( source2.style );
			applyOrigin( source2.coordOrigin );
			applyExtent( source2.coordSize );
			
			// build the path: move to the first point, line through the rest, end
			final EmuLength [] points = EmuLength.parseList( source2.points );
			// A polyline becomes three segments: a move over the first pair, one line command
			// covering the remaining pairs, and an end with no values; codes 2, 0 and 4 are the m,
			// l and e entries of the path table. E.g. six values give a line count of 6/2-1 = 2.
			if( ( points != null ) && ( points.length >= 2 ) ) {
				geometry.valueRefs		= new int[ points.length * 2 ];
				geometry.pairFirst		= new short[ 3 ];
				geometry.pairSecond		= new short[ 3 ];
				geometry.pairCount	= 3;
				geometry.valueCount	= 0;
				geometry.pairFirst[ 0 ]		= 2;
				geometry.pairSecond[ 0 ]	= 1;
				geometry.pairFirst[ 1 ]		= 0;
				geometry.pairSecond[ 1 ]	= (short) ( points.length / 2 - 1 );
				geometry.pairFirst[ 2 ]		= 4;
				geometry.pairSecond[ 2 ]	= 0;
				int i = 0;
				while( i < points.length ) {
					// Every coordinate is stored as getTwips gives it, while applyPathData stores
					// the raw numbers.
					geometry.valueRefs[ i ] = (int) points[ i ].getTwips();
					i++;
				}
			}
			
			applyFlag( source2.filled );
			applyNegatedFlag( source2.stroked );
			
			// An explicit shape type attribute overrides the 0 set above.
			if( source2.shapeType != null ) {
				shapeType = source2.shapeType.intValue();
			}
			
			applyInsetLeft( source2.borderLeftColor );
			applyInsetTop( source2.borderTopColor );
			applyInsetRight( source2.borderRightColor );
			applyInsetBottom( source2.borderBottomColor );
			applyColor( source2.connectorType );
			applyFillColor( source2.fillColor );
			applyFillMode( source2.strokeColor );
			applyStrokeWeight( source2.strokeWeight );
			
			applyPropertiesList( source2.children );
			
			flags |= 0xa00;
			deliver = true;
			
		} else if( source instanceof VmlRect ) {
			final VmlRect source2 = (VmlRect) source;
			
			applyStyleString( source2.style );
			
			// A horizontal rule spans a share of the page width from the current left edge: hrpct
			// 500 gives 50 percent, so a page width of 12240 yields a right edge of left plus
			// 6120; without hrpct the rule spans the full width.
			if( ( source2.horizontalRule != null )
					&& ( source2.horizontalRule.getXmlValue().equalsIgnoreCase("t") ) ) {
				float percent = 100.0F;
				if( source2.hrPct != null ) {
					percent = source2.hrPct.floatValue() / 10.0F;
				}
				int width = (int) ( ( percent * context.getPageWidth() ) / 100.0F );
				width += getLeft( 0 );
				setRight( width );
			}
			
			applyFlag( source2.filled );
			applyNegatedFlag( source2.stroked );
			applyInsetLeft( source2.borderLeftColor );
			applyInsetTop( source2.borderTopColor );
			applyInsetRight( source2.borderRightColor );
			applyInsetBottom( source2.borderBottomColor );
			applyColor( source2.connectorType );
			applyFillColor( source2.fillColor );
			applyFillMode( source2.strokeColor );
			applyStrokeWeight( source2.strokeWeight );
			
			applyPropertiesList( source2.children );
			
			flags |= 0xa00;
			shapeType = 1;
			
			// allowincell sets both 0x80000000 and 0x8000, the same bits an anchor with
			// layoutInCell sets.
			if( ( source2.allowInCell != null ) && BinaryCodeConverter.parseBool( source2.allowInCell ) ) {
				shapeFlags |= 0x80008000;
			}
			
			deliver = true;
			
		} else if( source instanceof EmbeddedObject ) {
			// An embedded object without an id is not handled; one with an id is counted through
			// countMissingFeature(0) and reported as handled, so renderNode still opens a drawing
			// item for it.
			if( ( (EmbeddedObject) source ).id == null ) {
				deliver = false;
			} else {
				DocxDocument.countMissingFeature( 0 );
				deliver = true;
			}
			
		} else if( source instanceof VmlRoundRect ) {
			final VmlRoundRect source2 = (VmlRoundRect) source;
			
			applyStyleString( source2.style );
			
			applyFlag( source2.filled );
			applyNegatedFlag( source2.stroked );
			applyInsetLeft( source2.borderBottomColor );
			applyInsetTop( source2.borderTopColor );
			applyInsetRight( source2.borderRightColor );
			applyInsetBottom( source2.borderLeftColor );
			applyColor( source2.connectorType );
			applyFillColor( source2.fillColor );
			applyFillMode( source2.strokeColor );
			applyStrokeWeight( source2.strokeWeight );
			
			applyPropertiesList( source2.children );
			
			flags |= 0xa00;
			shapeType = 2;
			deliver = true;
			
		} else if( source instanceof VmlGenericShape ) {
			final VmlGenericShape source2 = (VmlGenericShape) source;
			
			lineStyle.hidden = false;
			fillStyle.setFillEnabled( true );
			shapeType = 0;
			
			// The named shape type is applied first and the shape's own attributes after, so
			// wherever both give a value the shape's wins; a name that isn't registered yet
			// applies only the shape's own settings.
			final VmlShapeTypeDefinition shape = context.context.findNamedItem( source2.typeName );
			if( shape != null ) {
				applyStyleString( shape.style );
				// Adjustments must be in place before applyPathData, because # references in the
				// path read the guide fields they fill.
				applyGeometryValues( shape.adjustments );
				
				applyInsetLeft( shape.borderBottomColor );
				applyInsetTop( shape.borderLeftColor );
				applyInsetRight( shape.borderRightColor );
				applyInsetBottom( shape.borderTopColor );
				applyColor( shape.connectorType );
				applyFillColor( shape.fillColor );
				applyOpacityFill( shape.opacity );
				applyFillMode( shape.strokeColor );
				applyStrokeWeight( shape.strokeWeight );
				
				applyFlag( shape.filled );
				applyNegatedFlag( shape.stroked );
				applyPropertiesList( shape.children );
				applyVertices( shape.wrapCoords );
				applyOrigin( shape.coordOrigin );
				applyExtent( shape.coordSize );
				
				applyPathData( shape.path );
				
				if( shape.shapeType != null ) {
					shapeType = shape.shapeType.intValue();
				}
			}
			
			// explicit options take precedence
			applyStyleString( source2.style );
			applyGeometryValues( source2.adjustments );
			
			applyInsetLeft( source2.borderBottomColor );
			applyInsetTop( source2.borderLeftColor );
			applyInsetRight( source2.borderRightColor );
			applyInsetBottom( source2.borderTopColor );
			applyColor( source2.connectorType );
			applyFillColor( source2.fillColor );
			applyOpacityFill( source2.opacity );
			applyFillMode( source2.strokeColor );
			applyStrokeWeight( source2.strokeWeight );
			
			applyFlag( source2.filled );
			applyNegatedFlag( source2.stroked );
			applyVertices( source2.wrapCoords );
			applyOrigin( source2.coordOrigin );
			applyExtent( source2.coordSize );
			
			applyPropertiesList( source2.children );
			applyPathData( source2.path );
			
			// An explicit shape type on the shape overrides the one from its shape type and from
			// the path.
			if( source2.shapeType != null ) {
				shapeType = source2.shapeType.intValue();
			}
			
			flags |= 0xa00;
			deliver = true;
			
		} else if( source instanceof VmlShadow ) {
			final VmlShadow source2 = (VmlShadow) source;
			
			// Shadow settings go to the 3D effect: on sets visibility, color the shadow colour,
			// color2 the light colour, and the type a code from shadowCode.
			if( source2.on != null ) {
				getEffect3d().shadowVisible = BinaryCodeConverter.parseBool( source2.on );
			}
			if( source2.color != null ) {
				getEffect3d().shadowColor = RgbColorValue.parseColor( source2.color );
			}
			if( source2.color2 != null ) {
				getEffect3d().lightColor = RgbColorValue.parseColor( source2.color2 );
			}
			if( source2.fillType != null ) {
				getEffect3d().shapeType = shadowCode( source2.fillType );
			}
			
			deliver = true;
			
		} else if( source instanceof VmlShapeTypeDefinition ) {
			// Registered for later lookup; returning false keeps renderNode from drawing the
			// definition.
			context.context.addItem( (VmlShapeTypeDefinition) source );
			deliver = false;
			
		} else if( source instanceof VmlStroke ) {
			final VmlStroke source2 = (VmlStroke) source;
			
			if( source2.color != null ) {
				lineStyle.color = RgbColorValue.parseColor( source2.color );
			}
			if( source2.dashStyle != null ) {
				lineStyle.dashStyle = (byte) BinaryCodeConverter.parseDashStyle( source2.dashStyle );
			}
			if( source2.endArrow != null ) {
				lineStyle.endArrowType = (byte) BinaryCodeConverter.parseEnum( source2.endArrow );
			}
			if( source2.endArrowLength != null ) {
				lineStyle.endArrowLength = (byte) BinaryCodeConverter.parseEnum( source2.endArrowLength );
			}
			if( source2.endArrowWidth != null ) {
				lineStyle.endArrowWidth = (byte) BinaryCodeConverter.parseEnum( source2.endArrowWidth );
			}
			if( source2.endCap != null ) {
				lineStyle.capStyle = (byte) BinaryCodeConverter.parseEnum( source2.endCap );
			}
			if( source2.fillType != null ) {
				fillStyle.fillType = BinaryCodeConverter.parseEnum( source2.fillType );
			}
			if( source2.startArrow != null ) {
				lineStyle.startArrowType = (byte) BinaryCodeConverter.parseEnum( source2.startArrow );
			}
			if( source2.startArrowLength != null ) {
				lineStyle.startArrowLength = (byte) BinaryCodeConverter.parseEnum( source2.startArrowLength );
			}
			if( source2.startArrowWidth != null ) {
				lineStyle.startArrowWidth = (byte) BinaryCodeConverter.parseEnum( source2.startArrowWidth );
			}
			final CompoundLine square = source2.lineStyle;
			if( square != null ) {
				lineStyle.cornerStyle = (byte) BinaryCodeConverter.parseEnum( square );
			}
			// The five stroke child elements fill the soft edge, scene 3D, shadow, reflection and
			// glow line formats, in that order.
			applyAttributes( getSoftEdgeStyle(), source2.strokeChildA );
			applyAttributes( getScene3dStyle(), source2.strokeChildB );
			applyAttributes( getShadowStyle(), source2.strokeChildC );
			applyAttributes( getReflectionStyle(), source2.strokeChildD );
			applyAttributes( getGlowStyle(), source2.strokeChildE );
			deliver = true;
			
		} else if( source instanceof VmlTextboxElement ) {
			final VmlTextboxElement source2 = (VmlTextboxElement) source;
			
			applyStyleString( source2.style );
			
			final EmuLength [] list = EmuLength.parseList( source2.bounds );
			// Insets come from the inset list only when the fit mode is absent or custom: four or
			// more values set left, top, right and bottom; one to three values set every side to
			// the first; an empty list throws.
			if(	( list != null )
				&& ( ( source2.fitMode == null ) || ( source2.fitMode == InsetMode.CUSTOM ) ) ) {
				// left/top/right/bottom
				if( list.length >= 4 ) {
					insetLeft	= (int) list[ 0 ].getValue();
					insetTop	= (int) list[ 1 ].getValue();
					insetRight	= (int) list[ 2 ].getValue();
					insetBottom	= (int) list[ 3 ].getValue();
				} else if( list.length > 0 ) {
					insetLeft = (int) list[ 0 ].getValue();
					insetTop	= insetLeft;
					insetRight	= insetLeft;
					insetBottom	= insetLeft;
				} else {
					throw new SeekableDataException( "Can't parse drawing measurements" );
				}
			}
			
			flags |= 0xa00;
			deliver = true;
			
		} else if( source instanceof VmlTextPathElement ) {
			final VmlTextPathElement source2 = (VmlTextPathElement) source;
			
			applyStyleString( source2.style );
			
			if( source2.on != null ) {
				BinaryCodeConverter.parseBool( source2.on );
			}
			if( source2.fitShape != null ) {
				BinaryCodeConverter.parseBool( source2.fitShape );
			}
			if( source2.fitPath != null ) {
				BinaryCodeConverter.parseBool( source2.fitPath );
			}
			if( source2.trim != null ) {
				BinaryCodeConverter.parseBool( source2.trim );
			}
			if( source2.xScale != null ) {
				BinaryCodeConverter.parseBool( source2.xScale );
			}
			
			// A text path turns off both text fill and text wrapping.
			fillText = false;
			wrapText = false;
			
			deliver = true;
			
		} else if( source instanceof VmlBackgroundElement ) {
			final VmlBackgroundElement source2 = (VmlBackgroundElement) source;
			
			if( source2.fillColor != null ) {
				applyFillColor( source2.fillColor );
			}
			// An absent filled attribute turns fill on here, whereas for the shape elements an
			// absent attribute leaves fill unchanged.
			if( source2.filled != null ) {
				fillStyle.setFillEnabled( BinaryCodeConverter.parseBool( source2.filled ) );
			} else {
				// default setting is true
				fillStyle.setFillEnabled( true );
			}
			if( source2.fillInfo != null ) {
				applyStyleElement( source2.fillInfo );
			}
			
			deliver = true;
		} else if( source instanceof AnchorDrawing ) {
			final AnchorDrawing source2 = (AnchorDrawing) source;
			
			// Anchor flags are ORed in, so they add to bits set by the style or by other elements
			// and never clear any.
			if( source2.allowOverlap ) {
				shapeFlags |= 0x2000200;
			}
			if( source2.behindDoc ) {
				shapeFlags |= 0x200020;
			}
			if( source2.layoutInCell ) {
				shapeFlags |= 0x80008000;
			}
			if( source2.distBottom != null ) {
				// Dividing EMU by 635 gives the unit the edge setters hold, the same unit the
				// diagram call multiplies back by 635 to get EMU.
				setBottom( (int) ( source2.distBottom / 635L ) );
			}
			if( source2.distLeft != null ) {
				setLeft( (int) ( source2.distLeft / 635L ) );
			}
			if( source2.distRight != null ) {
				setRight( (int) ( source2.distRight / 635L ) );
			}
			if( source2.distTop != null ) {
				setTop( (int) ( source2.distTop / 635L ) );
			}
			
			// The extent is applied here and again after the position offsets, so the size follows
			// whichever left and top end up final.
			if( source2.extent != null ) {
				setBottom( (int) ( getTop( 0 ) + ( source2.extent.height / 635L ) ) );
				setRight( (int) ( getLeft( 0 ) + ( source2.extent.width / 635L ) ) );
			}
			
			// relativeHeight replaces any z-order from a style string and is what renderNode
			// tests.
			zOrder = (int) source2.relativeHeight;
			if( source2.simplePos != null ) {
				if( source2.simplePos.x != null ) {
					final EmuLength test = new EmuLength( source2.simplePos.x );
					setLeft( (int) test.getTwips() );
				}
				if( source2.simplePos.y != null ) {
					final EmuLength test = new EmuLength( source2.simplePos.y );
					setTop( (int) test.getTwips() );
				}
			}
			
			Long top = null;
			Long left = null;
			Long bottom = null;
			Long right = null;
			// Wrap types are checked in the order square, through, tight, top-and-bottom; each one
			// present overwrites the distances it names, so a later type wins.
			if( source2.wrapSquare != null ) {
				top = source2.wrapSquare.distTop;
				bottom = source2.wrapSquare.distLeft;
				left = source2.wrapSquare.distRight;
				right = source2.wrapSquare.distBottom;
			}
			if( source2.wrapThrough != null ) {
				bottom = source2.wrapThrough.distLeft;
				left = source2.wrapThrough.distRight;
				applyPoints( source2.wrapThrough.polygon );
			}
			if( source2.wrapTight != null ) {
				bottom = source2.wrapTight.distLeft;
				left = source2.wrapTight.distRight;
				applyPoints( source2.wrapTight.polygon );
			}
			if( source2.wrapTopAndBottom != null ) {
				top = source2.wrapTopAndBottom.distTop;
				right = source2.wrapTopAndBottom.distBottom;
			}
			// Each distance found is divided by 635 and stored in an inset field.
			if( top != null ) {
				insetBottom = top.intValue() / 635;
			}
			if( bottom != null ) {
				insetLeft = bottom.intValue() / 635;
			}
			if( left != null ) {
				insetRight = left.intValue() / 635;
			}
			if( right != null ) {
				insetTop = right.intValue() / 635;
			}
			
			// An offset moves the edge; alignment and relativeFrom are stored as codes and replace
			// any set by a style string.
			if( source2.positionH != null ) {
				if( source2.positionH.offset != null ) {
					setLeft( source2.positionH.offset.intValue() / 635 );
				}
				if( source2.positionH.alignment != null ) {
					horizontalPosition = alignCode( source2.positionH.alignment );
				}
				if( source2.positionH.relativeFrom != null ) {
					horizontalRelative = BinaryCodeConverter.parseEnum( source2.positionH.relativeFrom );
				}
			}
			if( source2.positionV != null ) {
				if( source2.positionV.offset != null ) {
					setTop( source2.positionV.offset.intValue() / 635 );
				}
				if( source2.positionV.alignment != null ) {
					verticalPosition = alignCode( source2.positionV.alignment );
				}
				if( source2.positionV.relativeFrom != null ) {
					verticalRelative = BinaryCodeConverter.parseEnum( source2.positionV.relativeFrom );
				}
			}
			
			if( source2.extent != null ) {
				setBottom( (int) ( getTop( 0 ) + ( source2.extent.height / 635L ) ) );
				setRight( (int) ( getLeft( 0 ) + ( source2.extent.width / 635L ) ) );
			}
			
			// The graphic's extension children are then applied like any other property list.
			applyContent( source2.graphic );
			
			deliver = true;
		} else if( source instanceof InlineDrawing ) {
			final InlineDrawing source2 = (InlineDrawing) source;
			
			// Only bottom and right move here, so left and top stay where earlier steps put them.
			if( source2.fill != null ) {
				setBottom( (int) ( getTop( 0 ) + ( source2.fill.height / 635L ) ) );
				setRight( (int) ( getLeft( 0 ) + ( source2.fill.width / 635L ) ) );
			}
			
			applyContent( source2.extent );
			
			deliver = true;
		} else if( source instanceof RelIdsElement ) {
			final RelIdsElement source2 = (RelIdsElement) source;
			
			// Each part is resolved only when its relationship id is present; a missing id or part
			// passes null to DiagramLayout.
			PackagePart layoutPart = null;
			PackagePart stylePart = null;
			PackagePart dataPart = null;
			PackagePart colorsPart = null;
			if( source2.dataRelId != null ) {
				final RelationshipKey id = new RelationshipKey( source2.dataRelId );
				dataPart = resources.getSource().getRelatedPartById( id );
			}
			if( source2.layoutRelId != null ) {
				final RelationshipKey id = new RelationshipKey( source2.layoutRelId );
				layoutPart = resources.getSource().getRelatedPartById( id );
			}
			if( source2.quickStyleRelId != null ) {
				final RelationshipKey id = new RelationshipKey( source2.quickStyleRelId );
				stylePart = resources.getSource().getRelatedPartById( id );
			}
			if( source2.colorsRelId != null ) {
				final RelationshipKey id = new RelationshipKey( source2.colorsRelId );
				colorsPart = resources.getSource().getRelatedPartById( id );
			}
			
			// The diagram is laid out only when RenderSettings.renderDiagrams is on; either way
			// the element counts as handled.
			if( RenderSettings.renderDiagrams ) {
				// The diagram sits in its own drawing group, framed by the shape's current edges.
				final FieldWrapper frame = new FieldWrapper( this );
				frame.groupLeft		= getLeft( 0 );
				frame.groupTop		= getTop( 0 );
				frame.groupRight		= getRight( 0 );
				frame.groupBottom	= getBottom( 0 );
				context.converter.appendDrawingGroup( frame );
				// positions and sizes are passed in EMU
				new DiagramLayout( resources.getSource(), context.converter, context.theme, null
						, context.settings.documentElement, dataPart, layoutPart, stylePart, colorsPart
						, getLeft( 0 ) * 635, getTop( 0 ) * 635
						, ( getRight( 0 ) - getLeft( 0 ) ) * 635, ( getBottom( 0 ) - getTop( 0 ) ) * 635
						, false, null, false, null );
				context.converter.appendEndDrawingGroup();
			}
			
			deliver = true;
		} else if( source instanceof GraphicDataPictureElement ) {
			final GraphicDataPictureElement source2 = (GraphicDataPictureElement) source;
			
			// A picture starts with no fill and no outline; the shape properties below may change
			// either.
			fillStyle.setFillEnabled( false );
			lineStyle.hidden = true;
			
			final ShapePropertiesElement group = source2.bounds;
			if( group != null ) {
				if( group.transform != null ) {
					if( group.transform.offset != null ) {
						if( group.transform.offset.x != null ) {
							final EmuLength test = new EmuLength( group.transform.offset.x );
							setLeft( (int) test.getTwips() );
						}
						if( group.transform.offset.y != null ) {
							final EmuLength test = new EmuLength( group.transform.offset.y );
							setTop( (int) test.getTwips() );
						}
					}
					if( group.transform.extent != null ) {
						setRight( (int) ( getLeft( 0 ) +
								( group.transform.extent.width / 635L ) ) );
						setBottom( (int) ( getTop( 0 ) +
								( group.transform.extent.height / 635L ) ) );
					}
					if( group.transform.rotation != null ) {
						// DrawingML rotation is in 60000ths of a degree; whole degrees go into the
						// upper 16 bits, e.g. 5400000 gives 90 and 90<<16 = 5898240, while 4530000
						// loses its half degree.
						rotation = group.transform.rotation.intValue() / 60000 << 16;
					}
					if( group.transform.flipH != null ) {
						flipH = group.transform.flipH;
					}
					if( group.transform.flipV != null ) {
						flipV = group.transform.flipV;
					}
				}
				if( group.outline != null ) {
					if( group.outline.preset != null ) {
						// A preset outline replaces the shape type through GeometryMapper and
						// marks the geometry as custom.
						shapeType = GeometryMapper.toGeometry( group.outline.preset.getValue() );
						isCustomGeometry = true;
					}
				}
				if( group.effectContainer != null ) {
					applyTransform( group.effectContainer );
				}
				if( group.emptyFill != null ) {
					fillStyle.setFillEnabled( false );
				}
			}
			
			if( applyShapeData( source2.imageProperties ) ) {
				
				flags |= 0xa00;
				
				// A picture on a preset shape other than 0 or 1 is drawn as that shape with fill
				// type 3; otherwise it becomes shape 0x4B. deliver is set only when image bytes
				// were loaded, so a picture without data isn't drawn.
				if( ( shapeType != 0 ) && ( shapeType != 1 ) ) {
					fillStyle.fillType = 3;
					fillStyle.strokeEnabled = true;
				} else {
					shapeType = 0x4B;
				}
				if( (  imageWriter != null )
						&& (  imageWriter.rawData != null ) ) {
					pendingImage = new BlipImage( imageWriter.rawData, context.converter );
					deliver = true;
				}
			}
		} else if( source instanceof LineElement ) {
			// A line element reports true whether or not it carried any value.
			deliver = applyTransform( (LineElement) source );
		}
		
		return( deliver );
	}

	// apply style properties to the current shape
	// @param components list of style elements
	private void applyPropertiesList( List components ) {
		// Applies entries in list order and skips any that aren't handlers; return values are
		// ignored, so a later entry overrides an earlier one that sets the same property.
		if( components != null ) {
			int i = 0;
			while( i < components.size() ) {
				final Object part = components.get( i );
				if( part instanceof ElementHandler ) {
					applyProperties( (ElementHandler) part );
				}
				i++;
			}
		}
	}
	
	// fill a shape with an image
	// @param components image properties
	// @return true if image data was found; false otherwise
	private boolean applyShapeData( ImageProperties components ) {
		
		// Returns true when a linked image was read or an embed id is present; the embed case
		// returns true even if loadResource finds no part.
		boolean deliver = false;
		if( ( components != null ) && ( components.blip != null ) ) {
			
			// crop margins
			if( components.sourceRect != null ) {
				// DrawingML crops are parsed with the fraction flag off.
				applyMarginTop( components.sourceRect.marginTop, false );
				applyMarginRight( components.sourceRect.marginRight, false );
				applyMarginBottom( components.sourceRect.marginBottom, false );
				applyMarginLeft( components.sourceRect.marginLeft, false );
			}
			
			if( ( components.blip != null ) && ( components.blip.effects != null ) ) {
				
				Object test;
				final int overflow = components.blip.effects.size();
				
				int i = 0;
				while( i < overflow ) {
					test = components.blip.effects.get( i );
					if( test instanceof LuminanceElement ) {
						final LuminanceElement input = (LuminanceElement) test;
						if( input.brightness != null ) {
							// Brightness and contrast are divided by 1000, e.g. "40000" gives 40.
							colorizer.setBrightness( Integer.parseInt( input.brightness ) / 1000 );
						}
						if( input.contrast != null ) {
							colorizer.setContrast( Integer.parseInt( input.contrast ) / 1000 );
						}
					}
					if( test instanceof PictureLocks ) {
						colorizer.setGrayscale();
					}
					if( test instanceof ThresholdValue ) {
						colorizer.setThreshold();
					}
					if( test instanceof ColorChangeElement ) {
						final ColorChangeElement input = (ColorChangeElement) test;
						
						final TextFormat format	= new TextFormat();
						
						// A colour change is recorded only when its first colour is present: that
						// colour gives the line colour and, from its alpha, the weight; the second
						// colour, if any, gives the fill colour and opacity. -1 is passed wherever
						// no colour or alpha is found.
						if( input.lockA != null ) {
							final DrawingColorElement lockA	= input.lockA;
							format.markColorSet();
							format.setLineColor( colorOf( lockA ) );
							format.setWeight( alphaOf( lockA ) );
							if( input.lockB != null ) {
								final DrawingColorElement lockB	= input.lockB;
								format.setFillColor( colorOf( lockB ) );
								format.setOpacity( alphaOf( lockB ) );
							}
							colorizer.addStop( format );
						}
					}
					
					i++;
				}
			}
			
			// read linked media resource
			if( components.blip.linkId != null ) {
				try {
					final RelationshipKey id = new RelationshipKey( components.blip.linkId );
					
					// test: does the linked resource exist?
					final Relationship related	= resources.getSource().getRelationship( id );
					// An external link is only counted through countMissingFeature(6) and never
					// read; an internal target is opened as a URL and read into memory in
					// 1024-byte chunks.
					if( ( related != null ) && ( ! related.isInternal() ) ) {
						DocxDocument.countMissingFeature( 6 );
					} else if( related != null ) {
						if( ! related.isInternal() ) {
							DocxDocument.countMissingFeature( 6 );
						}
						final URI source = related.getTargetUri();
						if( imageWriter == null ) {
							imageWriter = new ImageWriter( this );
						}
						imageWriter.dataLength	= 0;
							
						imageWriter.boxHeight	= getBottom( 0 ) - getTop( 0 );
						imageWriter.boxWidth	= getRight( 0 ) - getLeft( 0 );
						
						// read stream into memory
						InputStream input = null;
						final ByteArrayOutputStream ram = new ByteArrayOutputStream();
						try {
							input = source.toURL().openStream();
							final byte [] ideal = new byte[ 1024 ];
							int test;
							while( ( test = input.read( ideal ) ) >= 0 ) {
								ram.write( ideal, 0, test );
							}
							ram.flush();
							
							imageWriter.rawData = ram.toByteArray();
							imageWriter.dataLength	= imageWriter.rawData.length;
							
						} catch (final Exception ex) {
							// Read errors are printed, not thrown; rawData then keeps whatever it
							// held before, and deliver follows that.
							System.err.println( ex.getMessage() );
						}
						
						try {
							ram.close();
						} catch( final IOException ex ) {
							// ignore
						}
						if( input != null ) {
							try {
								input.close();
							} catch( final IOException ex ) {
								// ignore
							}
						}
						
						if( imageWriter.rawData != null ) {
							deliver = true;
						}
					}
				} catch ( final Exception ex ) {
					// ignore
				}
			}
			
			// The embedded image is used only when the link gave no data.
			if( ( ! deliver ) && ( components.blip.embedId != null ) ) {
				final RelationshipKey id = new RelationshipKey( components.blip.embedId );
				loadResource( id );
				deliver = true;
			}
		}
		
		return( deliver );
	}
	
	// apply the properties nested in a drawing extent
	// @param source drawing extent
	// @return always returns true
	private boolean applyContent( Wrapper source ) {
		// Applies the children of the wrapper's extension; a null source or extension throws
		// NullPointerException.
		applyPropertiesList( source.extension.children );
		return( true );
	}
	
	// apply fill properties to the current shape
	// @param source fill element
	// @return always returns true
	private boolean applyStyleElement( VmlFill source ) {
		// The angle is stored scaled by 65536, e.g. 90 gives 5898240.
		if( source.angle != null ) {
			fillStyle.angle = (int) ( source.angle.doubleValue() * 65536.0D );
		}
		applyFillColor( source.color );
		applyOpacityFill( source.opacity );
		String test	= source.color2;
		if( test != null ) {
			// color2 is parsed with the current fill colour as its base, so color has to be
			// applied first.
			final RgbColorValue alt = new RgbColorValue( test, fillStyle.color );
			fillStyle.color2	= alt.toRgb();
		}
		test = source.opacity2;
		if( test != null ) {
			// opacity2 goes into pictureScale scaled by 65536, e.g. "0.5" or "32768f" gives 32768.
			fillStyle.pictureScale = (int) ( parseScaledDouble( test ) * 65536.0D );
		}
		test = source.focus;
		if( test != null ) {
			final EmuLength size = new EmuLength( test, 1L );
			fillStyle.focus = (int) size.getExactPoints();
		}
		
		if( source.on != null ) {
			fillStyle.setFillEnabled( BinaryCodeConverter.parseBool( source.on ) );
		}
		// A picture fill loads the image and sets fill type 3; an explicit type attribute
		// afterwards still replaces that.
		if( source.relId != null ) {
			loadResource( new RelationshipKey( source.relId ) );
			fillStyle.fillType = 3;
		}
		
		final FillType type = source.fillType;
		if( type != null ) {
			fillStyle.fillType = BinaryCodeConverter.parseEnum( type );
		}
		
		return( true );
	}
	
	// apply outline properties to the current object
	// @param source line attributes
	// @return always returns true
	private boolean applyTransform( LineElement source ) {
		// A null line element changes nothing. noFill hides the outline and solidFill shows it;
		// with both, solidFill runs last and wins. Within solidFill an scRGB colour replaces an
		// sRGB one.
		if( source != null ) {
			if( source.widthEmu != null ) {
				lineStyle.width = source.widthEmu;
			}
			if( source.noFill != null ) {
				lineStyle.hidden = true;
			}
			if( source.solidFill != null ) {
				lineStyle.hidden = false;
				if( source.solidFill.srgbColor != null && source.solidFill.srgbColor.rgbColor != null ) {
					lineStyle.color = source.solidFill.srgbColor.rgbColor.toRgb();
				}
				if( source.solidFill.scRgbColor != null ) {
					final RgbColorValue color = new RgbColorValue( String.valueOf( source.solidFill.scRgbColor.red ), String.valueOf( source.solidFill.scRgbColor.green )
							, String.valueOf( source.solidFill.scRgbColor.blue ) );
					lineStyle.color = color.toRgb();
				}
			}
		}
		return( true );
	}
	
	// apply a wrap polygon to the current object
	// @param source point list
	// @return always returns true
	private boolean applyPoints( WrapPolygon source ) {
		// Vertices are the start point followed by each listed point, e.g. a start and three
		// points give four; without both a start point and a point list, the polygon stays as it
		// was.
		if( source != null ) {
			if( ( source.startPoint != null ) && ( source.points != null ) ) {
				// +1 accounts for start point
				final int count	= source.points.size() + 1;
				// With an empty point list the count is 1, and the start point alone isn't kept.
				if( count >= 2 ) {
					pathX = new int[ count ];
					pathY = new int[ count ];
					
					// initial start point
					final EmuLength x = new EmuLength( source.startPoint.x );
					final EmuLength y	= new EmuLength( source.startPoint.y );
					pathX[ 0 ] = (int) x.getTwips();
					pathY[ 0 ] = (int) y.getTwips();
					
					PointElement point;
					int i = 0;
					while( i < source.points.size() ) {
						point = source.points.get( i );
						final EmuLength u = new EmuLength( point.x );
						final EmuLength v	= new EmuLength( point.y );
						pathX[ i + 1 ] = (int) u.getTwips();
						pathY[ i + 1 ] = (int) v.getTwips();
						i++;
					}
				}
			}
		}
		return( true );
	}

	// transcribe line style from stroke attributes
	// @param target local line attributes
	// @param source stroke attributes
	// @return always returns true
	private static boolean applyAttributes( LineFormat target, StrokeElement source ) {
		// Copies only the attributes present onto the given line format. filltype and linestyle
		// both write cornerStyle, and linestyle wins because it runs later; filltype also sets
		// flag 2, forcedash flag 1 and insetpen 0x40.
		if( source != null ) {
			if( source.color != null ) {
				target.color = RgbColorValue.parseColor( source.color );
			}
			if( source.dashstyle != null ) {
				target.dashStyle = (byte) BinaryCodeConverter.parseDashStyle( source.dashstyle );
			}
			if( source.endarrow != null ) {
				target.endArrowType = (byte) BinaryCodeConverter.parseEnum( source.endarrow );
			}
			if( source.endarrowlength != null ) {
				target.endArrowLength = (byte) BinaryCodeConverter.parseEnum( source.endarrowlength );
			}
			if( source.endarrowwidth != null ) {
				target.endArrowWidth = (byte) BinaryCodeConverter.parseEnum( source.endarrowwidth );
			}
			if( source.endcap != null ) {
				target.capStyle = (byte) BinaryCodeConverter.parseEnum( source.endcap );
			}
			if( source.filltype != null ) {
				target.cornerStyle = (byte) BinaryCodeConverter.parseEnum( source.filltype );
				target.flags |= 2;
			}
			if( source.forcedash != null ) {
				target.flags |= 1;
			}
			if( source.insetpen != null ) {
				target.flags |= 0x40;
			}
			if( source.joinstyle != null ) {
				target.joinStyle = (byte) joinCode( source.joinstyle );
			}
			if( source.linestyle != null ) {
				target.cornerStyle = (byte) BinaryCodeConverter.parseEnum( source.linestyle );
			}
			if( source.miterlimit != null ) {
				target.extent = source.miterlimit.intValue();
			}
			if( source.on != null ) {
				// on false hides the line and on true shows it.
				target.hidden = ! BinaryCodeConverter.parseBool( source.on );
			}
			if( source.startarrow != null ) {
				target.startArrowType = (byte) BinaryCodeConverter.parseEnum( source.startarrow );
			}
			if( source.startarrowlength != null ) {
				target.startArrowLength = (byte) BinaryCodeConverter.parseEnum( source.startarrowlength );
			}
			if( source.startarrowwidth != null ) {
				target.startArrowWidth = (byte) BinaryCodeConverter.parseEnum( source.startarrowwidth );
			}
			if( source.weight != null ) {
				target.width = (int) new EmuLength( source.weight ).getValue();
			}
		}
		return( true );
	}

	// append a CSS style string and apply the accumulated style
	// @param value style instruction
	// @return always returns true
	private boolean applyStyleString( String value ) {
		
		// Each call appends to the accumulated text and re-parses all of it, so every property
		// named in any earlier style is applied again.
		if( styleString != null ) {
			styleString += ";";
			styleString += value;
		} else {
			styleString = value;
		}
		
		final VmlStyle style	= new VmlStyle( styleString );
		
		flipH = style.flipX;
		flipV = style.flipY;
		// Flip bits are only ORed into flags, so once set a flip stays in flags even if a later
		// parse gives flipH or flipV false.
		if( flipH ) {
			flags |= 0x40;
		}
		if( flipV ) {
			flags |= 0x80;
		}
		
		if( style.rotation != null ) {
			rotation = style.rotation.intValue();
		}
		if( style.left != null ) {
			setLeft( (int) style.left.getTwips() );
		}
		if( style.top != null ) {
			setTop( (int) style.top.getTwips() );
		}
		// Margins shift an edge from its value at the time of the call: left and top by adding,
		// right and bottom by subtracting.
		if( style.marginLeft != null ) {
			setLeft( getLeft( 0 ) + (int) style.marginLeft.getTwips() );
		}
		if( style.marginTop != null ) {
			setTop( getTop( 0 ) + (int) style.marginTop.getTwips() );
		}
		if( style.marginRight!= null ) {
			setRight( getRight( 0 ) - (int) style.marginRight.getTwips() );
		}
		if( style.marginBottom != null ) {
			setBottom( getBottom( 0 ) - (int) style.marginBottom.getTwips() );
		}
		
		if( style.width != null ) {
			long width = style.width.getTwips();
			// A width percent scales in thousandths, e.g. width 2000 with widthPercent 500 gives
			// 1000, and zero means no scaling. The right edge is left plus width, so left must
			// already be set.
			if( style.widthPercent != 0 ) {
				width *= style.widthPercent;
				width /= 1000;
			}
			setRight( (int) ( width + getLeft( 0 ) ) );
		}
		if( style.height != null ) {
			long height = style.height.getTwips();
			if( style.heightPercent != 0 ) {
				height *= style.heightPercent;
				height  /= 1000;
			}
			setBottom((int) ( height + getTop( 0 ) ) );
		}
		
		if( style.wrapDistanceLeft != null ) {
			wrapDistanceLeft = (int) ( style.wrapDistanceLeft.getTwips() );
		}
		if( style.wrapDistanceRight != null ) {
			wrapDistanceRight = (int) ( style.wrapDistanceRight.getTwips() );
		}
		if( style.wrapDistanceTop != null ) {
			wrapDistanceTop = (int) ( style.wrapDistanceTop.getTwips() );
		}
		if( style.wrapDistanceBottom != null ) {
			wrapDistanceBottom = (int) ( style.wrapDistanceBottom.getTwips() );
		}
		
		// These four are overwritten on every call, whatever the style names.
		horizontalPosition = style.horizontalPosition;
		verticalPosition = style.verticalPosition;
		horizontalRelative = style.horizontalRelative;
		verticalRelative = style.verticalRelative;
		
		if( style.zIndex != null ) {
			zOrder = style.zIndex.intValue();
		}
		
		// textAnchor is stored one lower, so 1 becomes 0; zero or less leaves the alignment
		// unchanged.
		if( style.textAnchor > 0 ) {
			textAlignment = style.textAnchor - 1;
		}
		// A layoutFlow of 1 gives text flow 2 when the alternate flag is set and 1 otherwise.
		if( style.layoutFlow == 1 ) {
			if( style.layoutFlowAlt ) {
				textFlow = 2;
			} else {
				textFlow = 1;
			}
		}
		if( style.nextTextbox != null ) {
			// A linked next text box is only counted through countMissingFeature(2).
			DocxDocument.countMissingFeature( 2 );
		}
		
		return( true );
	}

	// import the guide values referenced by path data
	// @param raw control data
	private void applyGeometryValues( String raw ) {
		// Values are assigned by position to the ten guide fields, e.g. "5400,10800" sets
		// guideLeft 5400 and guideTop 10800; values past the tenth are ignored, and fields without
		// a value keep theirs. # references in applyPathData read these fields.
		if( raw != null ) {
			final int [] input	= BinaryCodeConverter.parseIntArray( raw, -1 );
			int i = 0;
			while( i < input.length ) {
				switch( i ) {
				case 0:
					geometry.guideLeft		= input[ i ];
					break;
				case 1:
					geometry.guideTop		= input[ i ];
					break;
				case 2:
					geometry.guideRight		= input[ i ];
					break;
				case 3:
					geometry.guideBottom	= input[ i ];
					break;
				case 4:
					geometry.guideMidX		= input[ i ];
					break;
				case 5:
					geometry.guideMidY		= input[ i ];
					break;
				case 6:
					geometry.guideEdgeX		= input[ i ];
					break;
				case 7:
					geometry.guideEdgeY		= input[ i ];
					break;
				case 8:
					geometry.guideSpanX		= input[ i ];
					break;
				case 9:
					geometry.guideSpanY		= input[ i ];
					break;
				}
				i++;
			}
		}
	}
	
	// set the color of the first stroke style
	// @param color color specification
	private void applyInsetLeft( String color ) {
		// Sets the colour of the soft edge line format; a null colour leaves it unchanged.
		if( color != null ) {
			final int filter = RgbColorValue.parseColor( color );
			getSoftEdgeStyle().color = filter;
		}
	}
	
	// set the color of the third stroke style
	// @param color color specification
	private void applyInsetTop( String color ) {
		// Sets the colour of the shadow line format.
		if( color != null ) {
			final int mask = RgbColorValue.parseColor( color );
			getShadowStyle().color = mask;
		}
	}
	
	// set the color of the fourth stroke style
	// @param color color specification
	private void applyInsetRight( String color ) {
		// Sets the colour of the reflection line format.
		if( color != null ) {
			final int mask = RgbColorValue.parseColor( color );
			getReflectionStyle().color = mask;
		}
	}
	
	// set the color of the fifth stroke style
	// @param color color specification
	private void applyInsetBottom( String color ) {
		// Sets the colour of the glow line format.
		if( color != null ) {
			final int mask = RgbColorValue.parseColor( color );
			getGlowStyle().color = mask;
		}
	}
	
	// set the connector type of the current shape
	// @param name connector type
	private void applyColor( ConnectorType name ) {
		// Stores the connector code and sets flag bit 0x100.
		if( name != null ) {
			connectorType = BinaryCodeConverter.parseConnector( name );
			flags |= 0x100;
		}
	}
	
	// set the top crop margin
	// @param amount margin value
	// @param fraction margin parsing mode
	private void applyMarginTop( String amount, boolean fraction ) {
		if( amount != null ) {
			
			// fraction selects how parseMargin reads the value: VML crops pass true, DrawingML
			// crops false.
			final int options = BinaryCodeConverter.parseMargin( amount, fraction );
			
			cropTop.setFirst( options );
		}
	}

	// set the right crop margin
	// @see #applyMarginTop(String, boolean)
	private void applyMarginRight( String amount, boolean faction ) {
		
		if( amount != null ) {
			final int options = BinaryCodeConverter.parseMargin( amount, faction );
			
			cropRight.setFirst( options );
		}
	}

	// set the bottom crop margin
	// @see #applyMarginTop(String, boolean)
	private void applyMarginBottom( String amount, boolean fraction ) {
		
		if( amount != null ) {
			final int options = BinaryCodeConverter.parseMargin( amount, fraction );
			
			cropBottom.setFirst( options );
		}
	}

	// set the left crop margin
	// @see #applyMarginTop(String, boolean)
	private void applyMarginLeft( String amount, boolean fraction ) {
		
		if( amount != null ) {
			final int options = BinaryCodeConverter.parseMargin( amount, fraction );
			
			cropLeft.setFirst( options );
		}
	}

	// change fill color of the current shape
	// @param amount color specification
	private void applyFillColor( String amount ) {
		if( amount != null ) {
			final int color = RgbColorValue.parseColor( amount );
			fillStyle.color = color;
		}
	}

	// switch filling of the current shape
	// @param mode enumerated Boolean flag
	private void applyFlag( BooleanValue mode ) {
		if( mode != null ) {
			fillStyle.setFillEnabled( BinaryCodeConverter.parseBool( mode ) );
		}
	}

	// change fill opacity of the current shape
	// @param raw fixed-point number
	private void applyOpacityFill( String raw ) {
		if( raw != null ) {
			final double width = parseScaledDouble( raw );
			// Stored in fillStyle.strokeWidth scaled by 65536, e.g. "0.5" gives 32768.
			fillStyle.strokeWidth = (int) ( 65536.0D * width );
		}
	}

	// define the origin of the coordinate system
	// @param values length definitions
	private void applyOrigin( String values ) {
		final EmuLength [] coords = EmuLength.parseList( values );
		// The origin is reset to 0,0 on every call, so a shape without coordorigin drops any
		// origin set earlier, such as one from its shape type.
		geometry.originX = 0;
		geometry.originY = 0;
		if( ( coords != null ) && ( coords.length > 1 ) ) {
			geometry.originX = (int) coords[ 0 ].getTwips();
			geometry.originY = (int) coords[ 1 ].getTwips();
		}
	}

	// define the size of the coordinate system
	// @param values length definitions
	private void applyExtent( String values ) {
		final EmuLength [] input	= EmuLength.parseList( values );
		
		if( ( input != null ) && ( input.length > 1 ) ) {
			// width and height hold origin plus size, i.e. the far edges, e.g. an origin of
			// -500,-500 and a size of 1000,1000 give 500,500; applyOrigin must run first. With
			// fewer than two values both keep their old values.
			geometry.width		= geometry.originX + (int) input[ 0 ].getTwips();
			geometry.height	= geometry.originY + (int) input[ 1 ].getTwips();
		}
	}

	// create a new path for custom shapes
	// @param values path definition in VML path format
	private void applyPathData( String values ) {
		
		int prefix;
		int i;
		
		if( values != null ) {
			
			// ArgumentCounter sizes the value and segment arrays from the path text before the
			// parse below fills them.
			final ArgumentCounter calc	= new ArgumentCounter( values );
			
			geometry.valueRefs		= new int[ calc.argCount ];
			geometry.pairFirst		= new short[ calc.matchCount ];
			geometry.pairSecond		= new short[ calc.matchCount ];
			geometry.pairCount	= 0;
			geometry.valueCount	= 0;
			
			// parse contents
			i = 0;
			while( i < values.length() ) {
				// Characters that start no known command, such as spaces, are skipped one at a
				// time.
				final IndexedSymbol active	= findPathCommand( values.substring( i ) );
				if( active == null ) {
					// ignore this offset
					i++;
				} else {
					// prefix marks where this command's values start, so the segment count can be
					// derived from how many were added.
					prefix = geometry.valueCount;
					
					// parse arguments
					i += active.name.length();
					final String fragment = values.substring( i );
					
					char mode = '?';
					int offset = 0;
					while( offset < fragment.length() ) {
						int count	= measureNumberLength( fragment.substring( offset ) );
						if( count > 0 ) {
							// record decimal point values
							final Double number = new Double( fragment.substring( offset, offset + count ) );
							offset += count;
							// ignore duplicate separators
							if( mode == ',' ) {
								geometry.valueCount--;
							}
							// Fractions are truncated by intValue, e.g. 12.7 becomes 12.
							geometry.valueRefs[ geometry.valueCount++ ] = number.intValue();
							mode = '0';
						} else if( Character.isLetter( fragment.charAt( offset ) ) ) {
							// found next command
							break;
						} else {
							final char input = fragment.charAt( offset++ );
							if( !Character.isWhitespace( input ) ) {
								if( input == ',' ) {
									// add implied zero
									if( mode == '?' ) {
										geometry.valueRefs[ geometry.valueCount++ ] = 0;
									}
									geometry.valueRefs[ geometry.valueCount++ ] = 0;
									mode = input;
								} else if( ( input == '#' ) || ( input == '@' ) ) {
									count	= measureNumberLength( fragment.substring( offset ) );
									if( count > 0 ) {
										final int arg = Integer.parseInt( fragment.substring( offset, offset + count ) );
										offset += count;
										int code = 0;
										if( arg >= 0 ) {
											if( input == '#' ) {
												switch( arg ) {
												case 0:
													code = geometry.guideLeft;
													break;
												case 1:
													code = geometry.guideTop;
													break;
												case 2:
													code = geometry.guideRight;
													break;
												case 3:
													code = geometry.guideBottom;
													break;
												case 4:
													code = geometry.guideMidX;
													break;
												case 5:
													code = geometry.guideMidY;
													break;
												case 6:
													code = geometry.guideEdgeX;
													break;
												case 7:
													code = geometry.guideEdgeY;
													break;
												case 8:
													code = geometry.guideSpanX;
													break;
												case 9:
													code = geometry.guideSpanY;
													break;
												}
											} else if( input == '@' ) {
												// reference to a formula result
												code = 0x8000000 | arg;
											}
										}
										// ignore duplicate separators
										if( mode == ',' ) {
											geometry.valueCount--;
										}
										geometry.valueRefs[ geometry.valueCount++ ] = code;
										mode = '0';
									} else {
										// A # or @ without a number is dropped and resets the
										// comma state.
										mode = '?';
									}
								} else {
									// skip offset
									mode = '?';
								}
							}
						}
					}
					// Continues after the consumed arguments; the scan stopped at the next command
					// letter or at the end of the text.
					i += offset;
					geometry.pairFirst[ geometry.pairCount ] = active.code;
					if( active.number == 0 ) {
						geometry.pairSecond[ geometry.pairCount ] = 0;
					} else {
						// The segment count is the number of values added divided by the command's
						// values per segment, e.g. l with 4 values at 2 per segment gives 2 and c
						// with 6 values gives 1; commands without arguments record 0.
						geometry.pairSecond[ geometry.pairCount ] = (short) ( ( geometry.valueCount - prefix ) / active.number );
					}
					geometry.pairCount++;
				}
			}
			
			// A path makes the shape custom: type 0, or 100 when a formula list applied earlier
			// left formulaCount above zero.
			shapeType = 0;
			if( geometry.formulaCount > 0 ) {
				shapeType = 100;
			}
		}
	}

	// change line color of the current shape
	// @param color color specification
	private void applyFillMode( String color ) {
		if( color != null ) {
			final int mask = RgbColorValue.parseColor( color );
			// Sets lineStyle.color, the outline colour, from the stroke colour string.
			lineStyle.color = mask;
		}
	}

	// change line visibility of the current shape
	// @param flag enumerated Boolean flag; the line is hidden when it is false
	private void applyNegatedFlag( BooleanValue flag ) {
		if( flag != null ) {
			// stroked false hides the outline and true shows it.
			lineStyle.hidden = ! BinaryCodeConverter.parseBool( flag );
		}
	}

	// change line thickness of the current shape
	// @param raw length value
	private void applyStrokeWeight( String raw ) {
		if( raw != null ) {
			final EmuLength width = new EmuLength( raw );
			// The weight is taken through getValue rather than getTwips.
			lineStyle.width = (int) width.getValue();
		}
	}

	// define the wrap points of the current shape
	// @param values list of x/y pairs
	private void applyVertices( String values ) {
		// Values are read as x,y pairs, e.g. "0,0,100,0,100,100" gives three vertices; an odd last
		// value is dropped, and fewer than two pairs leave the polygon unchanged.
		final int [] ordinals	= BinaryCodeConverter.parseIntArray( values, 0 );
		if( ordinals != null ) {
			int i;
			int off;
			
			off = ordinals.length / 2;
			if( off > 1 ) {
				pathX = new int[ off ];
				pathY = new int[ off ];
				i = 0;
				off = 0;
				while( i < pathX.length ) {
					pathX[ i ] = ordinals[ off++ ];
					pathY[ i ] = ordinals[ off++ ];
					i++;
				}
			}
		}
	}
	
}
