/*
 * Handler that checks the type attribute through AnimEventType.fromLabel on open, leaves cmd
 * unconverted, and swallows child handlers of context type 579 under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommandAction
extends XmlElement2 {
	public CommandAction(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String cmd = attr.getValue("cmd");
		String type = attr.getValue("type");
		if (type != null) {
			AnimEventType.fromLabel(type);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		// Any other id, or id 24 with another type, goes to super.attachChild.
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
