/*
 * Renders the sheet part named by sheetId from an OPC spreadsheet package. The constructor builds
 * the layout, command buffer and painter, passes this object to a parser for each part, then plays
 * the recorded commands. The other methods read shared fields such as theme, stylesheet,
 * definedNames and runList, which this class only reads. buildRunStyle merges the font properties
 * of a cell format and a text run into a RunStyle. resolveColor turns a ColorSpec into 24-bit RGB
 * through a palette, explicit bytes or the theme, and both color paths refresh the colors palette
 * from the stylesheet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;


public final class WorkbookParser {
	public ThemeHandler theme=null;
	String sheetName=null;
	CommandBuffer context;
	/**
	 * Holds WorkbookDefinedNameElement entries for lookupName; null means no names are defined.
	 */
	ArrayList definedNames=null;

	ShapePainter renderer;
	StyleEntry[] sections;
	StyleSheetHandler stylesheet;
	BuiltInNumberFormats defaults=new BuiltInNumberFormats();
	/**
	 * PaletteEntry list indexed by color index, copied from stylesheet.dxfs whenever buildRunStyle
	 * or the palette path of resolveColor finds it present.
	 */
	List colors;
	/**
	 * RunStyle objects whose font sizes scaleRuns rescales in place.
	 */
	Vector runList;
	long pageSize;
	
	/**
	 * CellFormatHandler list taken from stylesheet.colors; it keeps its last value when a later
	 * call finds none.
	 */
	private List paragraphs;
	FlowLayout options;
	public WorkbookParser(OpcPackage pkg, String sheetId, GraphicsOutput gout) {
		
		DebugLog.setOutput(System.out);
		ModeFlag.setMode(2);
		options=new FlowLayout(gout);
		options.clipOutput=false;
		context=new CommandBuffer(options);
		renderer=new ShapePainter(context);
		
		new BlipStore(context, null);
		
		
		// Parts are parsed in this order, and each parser is given this object. A part that fails
		// to parse throws SeekableDataException, so play() is skipped and nothing is output.
		PackagePart sharedStrings=pkg.getPartByContentType(new ContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml"));
		new StylesListener(this, sharedStrings);
		PackagePart themePart=pkg.getPartByContentType(new ContentType("application/vnd.openxmlformats-officedocument.theme+xml"));
		new ThemeParser(this, themePart);
		PackagePart styles=pkg.getPartByContentType(new ContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml"));
		new StylesParser(this, styles);
		PackagePart wsPart=pkg.getPartByName(sheetId);
		new WorkbookListener(this, wsPart);
		PackagePart wsPart2=pkg.getPartByContentType(new ContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.chartsheet+xml"));
		// A chartsheet part is optional; when one exists it is parsed after the named sheet, with
		// the same parser object.
		if(wsPart2!=null) {
			new WorkbookListener(this, wsPart2);
		}
		// Playback runs once, after every part has been handed to its parser.
		context.play();
		
		
	}
	/**
	 * Returns the text of the first defined name that matches both name and the given local sheet
	 * id. Names without a localSheetId never match, and null means no match.
	 */
	final String lookupName(String name, int localSheetId) {
		if(definedNames!=null) {
			for(int i=0;i<definedNames.size();++i) {
				WorkbookDefinedNameElement dn=(WorkbookDefinedNameElement)definedNames.get(i);
				if(dn.name.equals(name) && dn.localSheetId!=null &&
						dn.localSheetId.longValue()==(long)localSheetId) {
					return dn.getString();
				}
			}
		}
		return null;
	}
	/**
	 * Multiplies each stored fontSize by scaleFactor and rounds with MetricMath.roundHalfUp, e.g.
	 * 22 scaled by 1.5 becomes 33; a null runList does nothing.
	 */
	public final void scaleRuns(double scaleFactor) {
		if(this.runList!=null) {
		for(int idx=0;idx<this.runList.size();idx++) {
			RunStyle style=(RunStyle)this.runList.get(idx);
			style.fontSize=MetricMath.roundHalfUp(((double)style.fontSize)*scaleFactor);
		}
		}
	}
	/**
	 * Builds a RunStyle from the format record chosen by styleIndex and the run properties in
	 * runProps, with run values overriding the format's. -1 for styleIndex or paragraphId means
	 * none is given, and styleIndex then comes from the font id of the first run or paragraph.
	 */
	public final RunStyle buildRunStyle(long styleIndex, long paragraphId, ContentList runProps, CellFormatHandler firstRun, boolean autoColors, boolean allowDefaults, DifferentialFormatElement tableFormat) {
		
		ContentList xf=null;
		
		if(stylesheet.colors!=null&&stylesheet.colors.items!=null) {
			paragraphs=stylesheet.colors.items;
		}
		if(stylesheet.dxfs!=null&&stylesheet.dxfs.entries!=null&&stylesheet.dxfs.entries.children!=null) {
			this.colors=stylesheet.dxfs.entries.children;
		}
		// Entries of numFmts.items are read as ContentList format records indexed by styleIndex.
		@SuppressWarnings("unchecked")
		List cellXf=stylesheet.numFmts.items;
		CellFormatHandler paragraph=null;
		if(paragraphs!=null&&paragraphId!=-1) {
		// An id equal to the list size reads the last entry, e.g. id 3 with three entries reads
		// index 2; other ids are used directly.
		if(paragraphId==paragraphs.size())
			paragraph=(CellFormatHandler)paragraphs.get(paragraphs.size()-1);
		else
			paragraph=(CellFormatHandler)paragraphs.get((int)paragraphId);
		}
		// The paragraph stands in for a missing first run, and that decides below whether a run
		// may set the font name.
		if(firstRun==null) {
			firstRun=paragraph;	
		}
		if(styleIndex==-1&&firstRun!=null) {
			styleIndex=(long)firstRun.fontId.intValue();
		}
		// When styleIndex is still -1, no format record is read and only run properties apply.
		if(styleIndex!=-1)
			xf=(ContentList)cellXf.get((int)styleIndex);
		List xfChildren, runChildren;
		RunStyle output=new RunStyle();
		
		if(xf!=null) {
			xfChildren=xf.children;
		}
		else
			xfChildren=null;
		if(runProps!=null) {
			runChildren=runProps.children;
		}
		else
			runChildren=null;
		// Scan properties in xf
		NumericValue size=null;
		StringValue font=null;
		ColorSpec colorClass=null;
		BooleanFilterValue bold=null;
		BooleanFilterValue italic=null;
		BooleanFilterValue strike=null;
		UnderlineProp underline=null;
		VertAlignProp valign=null;
		if(xfChildren!=null) {
			size=null;
			font=null;
			colorClass=null;
			underline=null;
			bold=null;
			valign=null;
			italic=null;
			// When a kind appears more than once, the last child wins; b, i and strike are told
			// apart by element name, ignoring case.
			for(int a=0;a<xfChildren.size();a++) {
				size=(xfChildren.get(a) instanceof NumericValue)?(NumericValue)xfChildren.get(a):size;
				if(xfChildren.get(a) instanceof StringValue) {	// Font name
					font=(StringValue)xfChildren.get(a);
				}
				if(xfChildren.get(a) instanceof ColorSpec) {	// Font color
					colorClass=(ColorSpec)xfChildren.get(a);
				}
				if(xfChildren.get(a) instanceof UnderlineProp)
					underline=(UnderlineProp)xfChildren.get(a);
				if(xfChildren.get(a) instanceof VertAlignProp)
					valign=(VertAlignProp)xfChildren.get(a);
				if(xfChildren.get(a) instanceof BooleanFilterValue) {
					String elemName=((XmlElement2)xfChildren.get(a)).elementType.toString();
					if(elemName.equalsIgnoreCase("b"))
						bold=(BooleanFilterValue)xfChildren.get(a);
					if(elemName.equalsIgnoreCase("i"))
						italic=(BooleanFilterValue)xfChildren.get(a);
					if(elemName.equalsIgnoreCase("strike"))
						strike=(BooleanFilterValue)xfChildren.get(a);

				}
			}
		}
		// Scan properties in run, overriding xf
		if(runChildren!=null) {
			for(int a=0;a<runChildren.size();a++) {
				// Run children override the format's, but the run's font name is taken only when
				// neither firstRun nor a paragraph was found.
				size=(runChildren.get(a) instanceof NumericValue)?(NumericValue)runChildren.get(a):size;
				if(runChildren.get(a) instanceof StringValue&&firstRun==null) {	// Font name
					font=(StringValue)runChildren.get(a);
				}
				if(runChildren.get(a) instanceof ColorSpec) {	// Font color
					colorClass=(ColorSpec)runChildren.get(a);
				}
				if(runChildren.get(a) instanceof UnderlineProp)
					underline=(UnderlineProp)runChildren.get(a);
				if(runChildren.get(a) instanceof VertAlignProp)
					valign=(VertAlignProp)runChildren.get(a);

				if(runChildren.get(a) instanceof BooleanFilterValue) {
					String elemName=((XmlElement2)runChildren.get(a)).elementType.toString();
					if(elemName.equalsIgnoreCase("b"))
						bold=(BooleanFilterValue)runChildren.get(a);
					if(elemName.equalsIgnoreCase("i"))
						italic=(BooleanFilterValue)runChildren.get(a);
					if(elemName.equalsIgnoreCase("strike"))
						strike=(BooleanFilterValue)runChildren.get(a);

				}
			}
		}
		int rgb=0;

		// Resolve color and set 24-bit RGB in cell style.
		int fallback=0;
		{
			int theme_color=-1;

			if(colorClass!=null&&colorClass.theme!=null)
				theme_color=colorClass.theme.intValue(); // converted to RGB later
			PaletteEntry palColor=null;
			int indexed_color=-1;
			byte[] bytes=null;

			if(this.theme!=null&&this.theme.themeElements!=null&&this.theme.themeElements.themeStyles!=null) {
				@SuppressWarnings("unused")
				ColorSchemeElement lineStyle=this.theme.themeElements.themeStyles;
			}
			

			// An indexed color takes precedence, so explicit rgb bytes are read only when indexed
			// is absent.
			if(colorClass!=null&&colorClass.indexed!=null) {
				indexed_color=colorClass.indexed.intValue();
			}
			else if(colorClass!=null&&colorClass.rgb!=null) {
				bytes=colorClass.rgb;
			}
			// Palette entries are used only for an in-range index. Otherwise the default palette
			// supplies the fallback, and index 65 gives white only when the default palette does
			// not cover it.
			if(this.colors!=null&&indexed_color!=-1&&indexed_color<colors.size()) {
				palColor=(PaletteEntry)colors.get(indexed_color);
			}
			if(palColor==null&&(indexed_color!=-1)&&indexed_color<DefaultColors.defaultPalette.length)
				fallback=DefaultColors.defaultPalette[indexed_color];
			else if(palColor==null&&indexed_color==65)	// system background, as in resolveColor
				fallback=0xFFFFFF;
			if(palColor==null&&bytes==null) {	// No color info
				// The theme color is used only when a theme and theme index exist, autoColors is
				// off, defaults are allowed and a table format is given.
				if(this.theme==null||theme_color==-1||autoColors||!allowDefaults||tableFormat==null)
					rgb=fallback;
				else {
					rgb=themeColor(theme_color,0.0);
				}
			}
			else {	// Explicit color info
				if(palColor!=null)
					bytes=palColor.rgbBytes;
				// Pack bytes 1..3 into a 24-bit RGB value
				rgb=ThemeColor.packRgb(bytes[1]&0xFF,bytes[2]&0xFF,bytes[3]&0xFF);
			}
			output.color=rgb;
		}

		if(size!=null) {
			// Font size is stored doubled after dropping any fraction, e.g. 11 becomes 22 and 10.5
			// becomes 20.
			output.fontSize=((int)size.value)<<1;
		}
		if(font!=null) {
			output.setFontName(font.value);
		}
		// Each flag is turned on when its element was found in either list.
		if(bold!=null) {
			output.bold=true;
		}
		if(italic!=null) {
			output.italic=true;
		}
		if(underline!=null) {
			// Every underline kind maps to style 1, drawn in the resolved text color.
			output.underlineStyle=1;
			output.underlineColor=output.color;
		}
		if(strike!=null) {
			output.strike=true;
		}
		// SUBSCRIPT gives 2 and SUPERSCRIPT gives 1, ignoring case; other values leave
		// verticalAlign unchanged.
		if(valign!=null) {
			if(valign.value.getXmlValue().equalsIgnoreCase("SUBSCRIPT")) {
				output.verticalAlign=2;
			}
			if(valign.value.getXmlValue().equalsIgnoreCase("SUPERSCRIPT")) {
				output.verticalAlign=1;
			}
		}
		return output;
	}

	/**
	 * Resolution order is an indexed value in 0..65, then explicit rgb bytes, then a theme index
	 * with the given tint, else the first default indexed color. An indexed value outside 0..65
	 * drops through to the rgb and theme checks.
	 */
	public final int resolveColor(ColorSpec colorObject,double tint) {
		int rgb=0;
		int fallback=DefaultColors.defaultIndexedColors[0];
		if(colorObject!=null) {
		RgbColorValue tmpColor=new RgbColorValue();
		if(colorObject.indexed!=null &&
				colorObject.indexed.intValue()>=0 &&
				colorObject.indexed.intValue()<=65) 
			{
			// Indexes 0..63 read the stylesheet palette when one is present, otherwise the
			// built-in default table.
			if(colorObject.indexed.intValue()<=63) {
				if(stylesheet.dxfs!=null&&stylesheet.dxfs.entries!=null&&stylesheet.dxfs.entries.children!=null) {
					colors=stylesheet.dxfs.entries.children;
				}
				if(colors!=null) {
				PaletteEntry entry=(PaletteEntry)colors.get(colorObject.indexed.intValue());
				int value=rgbFromBytes(entry.rgbBytes);			
				rgb=value;
				}
				else {
					tmpColor.setFromRgb(DefaultColors.defaultIndexedColors[colorObject.indexed.intValue()]);
					// setFromRgb reads the 0xRRGGBB entry with red in the low byte, so blue holds its red.
					rgb=packRgb(tmpColor.blue,tmpColor.green,tmpColor.red);
				}
			}
			else if(colorObject.indexed.intValue()==64) {
				// keeps 0
			}
			else if(colorObject.indexed.intValue()==65) {
				rgb=0xFFFFFF;
			}
			else {
				rgb=fallback;
			}
			}
		else if(colorObject.rgb!=null) {
			rgb=rgbFromBytes(colorObject.rgb);
			}
		else if(colorObject.theme!=null) {
			rgb=themeColor(colorObject.theme.longValue(), tint);
		}
		else {
			rgb=fallback;
		}
		}
		else rgb=fallback;
		// Masking keeps 24 bits, so the -1 that themeColor returns for an unknown kind becomes
		// 0xFFFFFF.
		return rgb & 0xFFFFFF;
	}
	/**
	 * Reads bytes 1..3, so the array must hold at least four bytes; byte 0 is skipped.
	 */
	private static int rgbFromBytes(byte[] rgbBytes) {
		return packRgb(rgbBytes[1], rgbBytes[2], rgbBytes[3]);
	}

	/**
	 * Places red in the low byte and blue in the high byte, e.g. packRgb(0x12, 0x34, 0x56) gives
	 * 0x563412.
	 */
	private static int packRgb(int red, int green, int blue) {
		blue&=0xFF;
		green&=0xFF;
		red&=0xFF;

		blue<<=16;
		green<<=8;

		blue|=green;
		blue|=red;

		return(blue);
	}
	/**
	 * Maps theme indexes 0..11 to ThemeColorRef values in the order of the switch and resolves
	 * them with tint; any other index returns -1.
	 */
	private int themeColor(long kind, double tint) {
		int color;
		switch((int)kind) {
		case 0: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.DARK_1, theme, null, tint);
			break;
		case 1: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.LIGHT_1, theme, null, tint);
			break;
		case 2: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.DARK_2, theme, null, tint);
			break;
		case 3: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.LIGHT_2, theme, null, tint);
			break;
		case 4: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_1, theme, null, tint);
			break;
		case 5: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_2, theme, null, tint);
			break;
		case 6: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_3, theme, null, tint);
			break;
		case 7: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_4, theme, null, tint);
			break;
		case 8: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_5, theme, null, tint);
			break;
		case 9: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_6, theme, null, tint);
			break;
		case 10: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.HYPERLINK, theme, null, tint);
			break;
		case 11: 
			color=ThemeColor.resolveThemeColor(ThemeColorRef.FOLLOWED_HYPERLINK, theme, null, tint);
			break;
		default:
			color=-1;
			break;
		}
		return color;
	}
}
