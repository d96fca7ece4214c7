/*
 * Parses the val attribute as a long when it is present, then leaves start and child handling to
 * XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BubbleScaleElement extends XmlElement2 {
	public BubbleScaleElement(int i, ParseContext parseContext) {
		super(i, parseContext);
	}

	@Override
	public final void startElement(String str, String str2, String str3, Attributes attributes) {
		// This getValue takes a qualified name, so val is matched without a namespace.
		String value = attributes.getValue("val");
		if (value != null) {
			parseLong(value);
		}
		super.startElement(str, str2, str3, attributes);
	}

	@Override
	public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
		super.attachChild(i, parseContext, elementHandler);
	}
}
