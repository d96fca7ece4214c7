/*
 * Element handler for a skew effect: it reads kx and ky through parseInteger and looks up sx, sy,
 * tx and ty, keeping none of them in fields, then defers to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SkewEffect extends XmlElement2 {

	public SkewEffect(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		String kxStr = atts.getValue("kx");if (kxStr != null) parseInteger(kxStr);
		String kyStr = atts.getValue("ky");if (kyStr != null) parseInteger(kyStr);
		atts.getValue("sx");
		atts.getValue("sy");
		atts.getValue("tx");
		atts.getValue("ty");
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(int mi, ParseContext tr, ElementHandler leaf) {
		super.attachChild(mi, tr, leaf);
	}
}
