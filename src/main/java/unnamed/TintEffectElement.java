/*
 * Element handler that looks up amt and passes hue through parseInteger during the start tag,
 * storing neither, then defers to XmlElement2 for the start tag and for children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TintEffectElement extends XmlElement2 {

	public TintEffectElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String nsURI,
		String localName,
		String qName,
		Attributes attributes
	) {
		attributes.getValue("amt");
		String hueStr = attributes.getValue("hue");if (hueStr != null) parseInteger(hueStr);
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(
			mi,tr,leaf
		);
	}
}
