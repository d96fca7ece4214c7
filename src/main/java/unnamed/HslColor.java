/*
 * Handler that reads h, l and s on open but converts only h, then defers to XmlElement2;
 * attachChild just forwards.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HslColor
extends XmlElement2 {
	public HslColor(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		int h;
		String value = attr.getValue("h");
		if (value != null) {
			// Text that is non-decimal or outside the int range throws NumberFormatException here,
			// before super.startElement.
			h = Integer.parseInt(value);
		}
		String l = attr.getValue("l");
		String s = attr.getValue("s");
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
