/*
 * Reads the optional val attribute into a ToggleValue before the inherited start-element handling
 * runs.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DisplayBlanksAsElement extends XmlElement2 {

	public ToggleValue value;

	public DisplayBlanksAsElement(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		String valStr = atts.getValue("val");
		// A missing val leaves value null. A present val is converted by ToggleValue.fromXmlValue,
		// and if that throws, super.startElement is never reached.
		if (valStr != null) value = ToggleValue.fromXmlValue(valStr);
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr,ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
