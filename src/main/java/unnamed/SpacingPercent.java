/*
 * Holds the val attribute of its element as unconverted text.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SpacingPercent extends XmlElement2 {

	public String value;

	public SpacingPercent(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,
		String localName,
		String qName,
		Attributes atts
	) {
		String valStr = atts.getValue("val");
		// An absent val leaves value null rather than empty. For example, val="150000" is stored
		// as exactly that string.
		if (valStr != null) value = valStr;
		super.startElement(
			uri,localName,qName,atts
		);
	}

	@Override
	public final void attachChild(
		int mi,
		ParseContext tr,
		ElementHandler leaf
	) {
		super.attachChild(mi,tr,leaf);
	}
}
