/*
 * Handler that checks mute, numSld and showWhenStopped on open and reads vol as a plain string,
 * then defers to XmlElement2. Under id 24, attachChild discards children of types 2244 and 592 and
 * forwards the rest.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class MediaSettings
extends XmlElement2 {
	public MediaSettings(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String mute = attr.getValue("mute");
		if (mute != null) {
			NodeFactory.toBooleanObject(mute);
		}
		String numSld = attr.getValue("numSld");
		if (numSld != null) {
			// numSld goes through the inherited parseLong, unlike the boolean attributes around
			// it.
			parseLong(numSld);
		}
		String showWhenStopped = attr.getValue("showWhenStopped");
		if (showWhenStopped != null) {
			NodeFactory.toBooleanObject(showWhenStopped);
		}
		String vol = attr.getValue("vol");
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
			// Types 2244 and 592 are absorbed without being kept. CommonBehaviorElement, by contrast,
			// stores its 2244 handler.
			case 2244:
			case 592:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
