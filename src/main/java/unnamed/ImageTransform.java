/*
 * Captures a transform's attributes when its start tag is seen. algn and flip are converted to
 * enums, while sx, sy, tx and ty are kept as raw, unparsed strings. Children go to XmlElement2
 * unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ImageTransform extends XmlElement2 {

	public RectAlignment alignment;
	public AxisDirection flipMode;
	public String scaleX,scaleY,translateX,translateY;

	public ImageTransform(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		// Each attribute is set only when present, so an absent one leaves its field null. A bad
		// algn or flip value throws from the conversion before the later attributes are read and
		// before super.startElement runs.
		String algnStr = atts.getValue("algn");if (algnStr != null) alignment = RectAlignment.fromXmlValue(algnStr);
		String flipStr = atts.getValue("flip");if (flipStr != null) flipMode = AxisDirection.fromValue(flipStr);
		String scaleXStr = atts.getValue("sx");if (scaleXStr != null) scaleX = scaleXStr;
		String scaleYStr = atts.getValue("sy");if (scaleYStr != null) scaleY = scaleYStr;
		String txStr = atts.getValue("tx");if (txStr != null) translateX = txStr;
		String tyStr = atts.getValue("ty");if (tyStr != null) translateY = tyStr;
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
