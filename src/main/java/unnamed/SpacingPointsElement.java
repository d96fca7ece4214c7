/*
 * Holds the val attribute of its element as a primitive int.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SpacingPointsElement extends XmlElement2 {

	public int value;

	public SpacingPointsElement(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		String valStr = atts.getValue("val");
		// Integer.parseInt throws NumberFormatException on non-digits or on values beyond int
		// range. A missing val leaves value at 0, which looks the same as val="0".
		if (valStr != null) value = Integer.parseInt(valStr);
		super.startElement(uri,localName,qName,atts);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(mi,tr,leaf);
	}
}
