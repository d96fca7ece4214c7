/*
 * XML element handler that requires any val attribute to parse as a short before the normal
 * start-element handling runs.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShortValueHandler extends XmlElement2 {
	public ShortValueHandler(int nodeType, ParseContext context) {
		super(nodeType, context);
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		String val = atts.getValue("val");
		if (val != null) {
			// A non-numeric or out-of-range value throws NumberFormatException, so
			// super.startElement is not reached.
			Short.parseShort(val);
		}
		super.startElement(uri, localName, name, atts);
	}

	@Override
	public final void attachChild(int nodeType, ParseContext context, ElementHandler node) {
		super.attachChild(nodeType, context, node);
	}
}
