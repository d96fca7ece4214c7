/*
 * Reads one tab stop's algn attribute into a TextTabAlignment and keeps its pos attribute as raw
 * text.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TextTabStop extends XmlElement2 {

	public TextTabAlignment alignment;
	public String position;

	public TextTabStop(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		// Either attribute may be absent, leaving its field null. pos is not converted, so
		// pos="914400" stays the string "914400".
		String algnStr = atts.getValue("algn");if (algnStr != null) alignment =TextTabAlignment.fromValue(algnStr);
		String posStr = atts.getValue("pos");if (posStr != null) position = posStr;
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
