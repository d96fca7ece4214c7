/*
 * Handler that checks zoomContents on open and, in createChild, builds a PositionElement for
 * context types 577, 1154 and 2268 under id 24. attachChild absorbs those types plus 579, so none
 * of them reaches XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ZoomOptions
extends XmlElement2 {
	public ZoomOptions(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String zoomContents = attr.getValue("zoomContents");
		if (zoomContents != null) {
			NodeFactory.toBooleanObject(zoomContents);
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
			case 577:
			// 579 is absorbed here even though createChild builds no special handler for it.
			case 579:
			case 1154:
			case 2268:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}

	@Override
	public final ElementHandler createChild(int id, ParseContext context) {
		// Only id 24 with one of these three types gets a PositionElement; every other request is
		// built by XmlElement2.createChild.
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				return super.createChild(id, context);
			}
			case 577: {
				return new PositionElement(id, context);
			}
			case 1154: {
				return new PositionElement(id, context);
			}
			case 2268: {
				return new PositionElement(id, context);
			}
			}
		}
		return super.createChild(id, context);
	}
}
