/*
 * Handler that converts accumulate, additive, override and xfrmType through their enum lookups and
 * reads by, from, rctx and to as raw strings. Under id 24, attachChild stores a type-2244 child in
 * effect, drops types 430 and 592 silently, and forwards everything else.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommonBehaviorElement
extends XmlElement2 {
	/**
	 * Null until a type-2244 child arrives under id 24; a second such child replaces the first.
	 */
	public AnimationTargetElement effect;

	public CommonBehaviorElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String accumulate = attr.getValue("accumulate");
		if (accumulate != null) {
			// Each converter runs only when its attribute is present, so a missing attribute is
			// skipped rather than failing.
			VisibilityMode.fromXmlName(accumulate);
		}
		String additive = attr.getValue("additive");
		if (additive != null) {
			AdditiveMode.fromXmlName(additive);
		}
		String by = attr.getValue("by");
		String from = attr.getValue("from");
		String override = attr.getValue("override");
		if (override != null) {
			StyleMode.fromXmlName(override);
		}
		String rctx = attr.getValue("rctx");
		String to = attr.getValue("to");
		String xfrmType = attr.getValue("xfrmType");
		if (xfrmType != null) {
			DataPointType.fromXmlName(xfrmType);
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
			// The handler is cast to AnimationTargetElement, so a handler of another class throws
			// ClassCastException.
			case 2244: {
				this.effect = (AnimationTargetElement)handler;
				return;
			}
			case 430:
			case 592:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
