/*
 * Handler that converts backwards through NodeFactory.toBooleanObject and type through
 * Direction.parseDirection on open, and drops types 2263 and 2262 under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ReverseOption
extends XmlElement2 {
	public ReverseOption(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String backwards = attr.getValue("backwards");
		if (backwards != null) {
			NodeFactory.toBooleanObject(backwards);
		}
		String type = attr.getValue("type");
		if (type != null) {
			// parseDirection accepts only el, wd or lt; any other type value throws
			// IllegalArgumentException before super.startElement runs.
			Direction.parseDirection(type);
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
			case 2263:
			case 2262:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
