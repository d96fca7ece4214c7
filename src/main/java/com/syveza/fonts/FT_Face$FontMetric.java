/*
 * Carries the font-wide metrics of one face as public, mutable fields that the constructor fills
 * one-to-one from its arguments. The first group holds names, flag words, counts and the vertical
 * and bounding-box measures. The group after the OpenType comment holds typographic ascent,
 * descent and gap, the panose bytes, cap and x heights, script and strikeout sizes, and weight,
 * slant and width class. FT_Face.nativeGetFontMetric declares this class as its return type, so
 * the field set and the constructor's parameter order have to stay in step with what that native
 * method supplies.
 */
package com.syveza.fonts;

public class FT_Face$FontMetric {
	public String familyName, styleName;
	public int faceFlags, styleFlags;
	public int numGlyphs, numFixedSizes, numCharmaps;
	public int ascender, descender, lineHeight, maxAdvanceWidth;
	public short unitsPerEm;
	public short underlinePosition, underlineThickness;
	public short xMin, yMin, xMax, yMax;
	
	//	OpenType stuff
	public short typoAscent, typoDescent, typoLineGap;
	/**
	 * The constructor stores the caller's array reference itself, so later changes to that array
	 * show through this field.
	 */
	public byte[] panose;
	public short capHeight, xHeight;
	public short subscriptSize, superscriptSize, strikeoutSize;
	public short weight, slant, widthClass;
	/**
	 * The 30 parameters are positional and many are short, so swapping two of them still compiles
	 * but stores values in the wrong fields; keep the order matched to the assignments below.
	 */
	public FT_Face$FontMetric(String familyName, String styleName, int faceFlags, int styleFlags, int numGlyphs, 
			int numFixedSizes, int numCharmaps, int ascender, int descender, int lineHeight, int maxAdvanceWidth, 
			short unitsPerEm, short underlinePosition, short underlineThickness, 
			short xMin, short yMin, short xMax, short yMax, short typoAscent, short typoDescent, short typoLineGap, byte[] panose, short capHeight, short xHeight, short subscriptSize, short superscriptSize, short strikeoutSize, short weight, short slant, short widthClass) {
		super();
		this.familyName = familyName;
		this.styleName = styleName;
		this.faceFlags = faceFlags;
		this.styleFlags = styleFlags;
		this.numGlyphs = numGlyphs;
		this.numFixedSizes = numFixedSizes;
		this.numCharmaps = numCharmaps;
		this.ascender = ascender;
		this.descender = descender;
		this.lineHeight = lineHeight;
		this.maxAdvanceWidth = maxAdvanceWidth;
		this.unitsPerEm = unitsPerEm;
		this.underlinePosition = underlinePosition;
		this.underlineThickness = underlineThickness;
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
		this.typoAscent = typoAscent;
		this.typoDescent = typoDescent;
		this.typoLineGap = typoLineGap;
		this.panose = panose;
		
		this.capHeight = capHeight;
		this.xHeight = xHeight;
		this.subscriptSize = subscriptSize;
		this.superscriptSize = superscriptSize;
		this.strikeoutSize = strikeoutSize;
		
		this.weight = weight;
		this.slant = slant;
		this.widthClass = widthClass;
	}
}
