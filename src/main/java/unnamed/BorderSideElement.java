/*
 * Holds one border side's line style, taken from the style attribute, and its colour child, taken
 * from namespace 28 id 701.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BorderSideElement extends XmlElement2 {
	public ColorSpec color;
	public BorderStyle style;
	public BorderSideElement(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		final String valueStyle = atts.getValue("style");
		if (valueStyle != null) {
			// Parsed only when the attribute is present, so style stays null when it is absent.
			style = BorderStyle.parse(valueStyle);
		}
		super.startElement(uri, localName, name, atts);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		if (namespace == 28) {
			switch (context.elementId()) {
			case 701:
				// A repeated colour child replaces the earlier one.
				color = (ColorSpec) child;
				return;
			}
		}
		super.attachChild(namespace, context, child);
	}
}
