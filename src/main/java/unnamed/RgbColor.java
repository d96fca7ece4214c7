/*
 * Handler that reads the b, g and r attributes as strings without converting them, then passes the
 * start event and every child to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RgbColor
extends XmlElement2 {
	public RgbColor(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String b = attr.getValue("b");
		String g = attr.getValue("g");
		String r = attr.getValue("r");
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
