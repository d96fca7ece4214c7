/*
 * Element handler that checks the grpId and uiExpand attributes when the element opens, and
 * discards child handlers of context type 510 or 503 that arrive under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildGraphicElement
extends XmlElement2 {
	public BuildGraphicElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String grpId = attr.getValue("grpId");
		if (grpId != null) {
			// A grpId that Long.parseLong can't parse throws NumberFormatException here, before
			// super.startElement runs.
			Long.parseLong(grpId);
		}
		String spid = attr.getValue("spid");
		String uiExpand = attr.getValue("uiExpand");
		if (uiExpand != null) {
			NodeFactory.toBooleanObject(uiExpand);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			// Only id 24 is filtered; every other id goes straight to super.attachChild.
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 510:
			case 503:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
