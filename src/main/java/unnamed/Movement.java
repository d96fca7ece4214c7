/*
 * Handler that converts by, from and to with the inherited parseInteger on open, and absorbs
 * type-579 children under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Movement
extends XmlElement2 {
	public Movement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String by = attr.getValue("by");
		if (by != null) {
			// If parseInteger throws on by, the from and to attributes are never examined.
			parseInteger(by);
		}
		String from = attr.getValue("from");
		if (from != null) {
			parseInteger(from);
		}
		String to = attr.getValue("to");
		if (to != null) {
			parseInteger(to);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 579:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
