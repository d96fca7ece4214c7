/*
 * Gathers paragraph formatting from one element. Start-tag attributes fill alignment, margins,
 * indent, level, tab size and line-break flags, while recognised child elements are stored by
 * element id into the bullet, default run property, spacing and tab-stop fields. startElement sets
 * only the attributes that are present, so absent ones stay null. attachChild stores a child only
 * when mi is 0, drops three ids without storing them, and passes everything else to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TextParagraphProperties extends XmlElement2 {


	/**
	 * Each child field holds the last child seen with its id, so a repeated element replaces the
	 * earlier one.
	 */
	public NumberingHandler bulletAutoNum;
	public BlipFillHandler bulletBlip;
	public BulletCharElement bulletChar;
	public DrawingColorElement bulletColor;

	public TextFontElement bulletFont;
	public BulletFont bulletFontFollowsText;
	public NoBulletElement noBullet;
	public BulletSizePercentElement bulletSizePercent;
	public BulletSizePointsElement bulletSizePoints;
	public TextRunPropertiesElement defaultRunProperties;

	public TextSpacingElement lineSpacing;
	public TextSpacingElement spaceAfter;
	public TextSpacingElement spaceBefore;

	public TextTabStopList tabStops;

	public TextParagraphProperties(int id, ParseContext tr) {
		super(id, tr);
	}

	/**
	 * These boxed attribute fields stay null when their attribute is absent, so "not given" is
	 * distinct from 0 or false.
	 */
	public Integer level;
	public Integer marginLeft,marginRight;
	public Integer indent;
	public Boolean eaLineBreak;
	/**
	 * Kept as text; unlike indent and the margins, it is not passed through parseInteger.
	 */
	public String defaultTabSize;
	public TextParagraphAlignment alignment;
	public FontAlignment fontAlignment;
	public Boolean hangingPunctuation,latinLineBreak;

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		// Enum conversions run before super.startElement. For example, fontAlgn="Ctr" fails
		// because FontAlignment matches case-sensitively, and the throw stops the remaining
		// attributes from being read.
		String algnStr = atts.getValue("algn");if (algnStr != null) alignment = TextParagraphAlignment.fromXmlValue(algnStr);
		String defTabSzStr = atts.getValue("defTabSz");if (defTabSzStr != null) defaultTabSize = defTabSzStr;
		String eaLnBrkStr = atts.getValue("eaLnBrk");if (eaLnBrkStr != null) eaLineBreak = NodeFactory.toBooleanObject(eaLnBrkStr);
		String fontAlgnStr = atts.getValue("fontAlgn");if (fontAlgnStr != null) fontAlignment = FontAlignment.fromXmlValue(fontAlgnStr);
		String hangingPunctStr = atts.getValue("hangingPunct");if (hangingPunctStr != null) hangingPunctuation = NodeFactory.toBooleanObject(hangingPunctStr);
		String indentStr = atts.getValue("indent");if (indentStr != null) indent = parseInteger(indentStr);
		String latinLnBrkStr = atts.getValue("latinLnBrk");if (latinLnBrkStr != null) latinLineBreak = NodeFactory.toBooleanObject(latinLnBrkStr);
		String lvlStr = atts.getValue("lvl");if (lvlStr != null) level = parseInteger(lvlStr);
		String marLStr = atts.getValue("marL");if (marLStr != null) marginLeft = parseInteger(marLStr);
		String marRStr = atts.getValue("marR");if (marRStr != null) marginRight = parseInteger(marRStr);
		// rtl is parsed but its value is not kept
		String rtlStr = atts.getValue("rtl");if (rtlStr != null) NodeFactory.toBooleanObject(rtlStr);
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	// Each id maps to exactly one field. The cast assumes the handler created for that id is of
	// the matching class; otherwise a ClassCastException follows.
	case 560:
		bulletAutoNum = (NumberingHandler)leaf;
		return;
	case 561:
		bulletBlip = (BlipFillHandler)leaf;
		return;
	case 562:
		bulletChar = (BulletCharElement)leaf;
		return;
	case 563:
		bulletColor = (DrawingColorElement)leaf;
		return;
	case 565:
		bulletFont = (TextFontElement) leaf;
		return;
	case 566:
		bulletFontFollowsText = (BulletFont) leaf;
		return;
	case 567:
		noBullet = (NoBulletElement)  leaf;
		return;
	case 568:
		bulletSizePercent = (BulletSizePercentElement)  leaf;
		return;
	case 569:
		bulletSizePoints = (BulletSizePointsElement) leaf;
		return;

	case 852:
		defaultRunProperties = (TextRunPropertiesElement ) leaf;
		return;

	// The three TextSpacingElement fields have the same type and are told apart only by element id.
	case 1407:
		lineSpacing = (TextSpacingElement) leaf;
		return;

	case 2072:
		spaceAfter = (TextSpacingElement) leaf;
		return;

	case 2073:
		spaceBefore = (TextSpacingElement) leaf;
		return;

	case 2174:
		tabStops = (TextTabStopList)leaf;
		return;

	// These three ids are accepted and discarded, so they never reach XmlElement2.
	case 564:
	case 570:
	case 1036:
		return;
	}
		super.attachChild(mi,tr,leaf);
	}
}
