package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that passes an optional "val" attribute on.
 */
public final class TrendlineTypeElement extends XmlElement2 {

	/**
	 * Creates the handler.
	 */
	public TrendlineTypeElement(final int level, final ParseContext context) {
		super(level, context);
	}
	
	
	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		// The val attribute is handed to TrendlineType before the superclass sees the element.
		// Elements without it pass through unchanged.
		final String valueAttr = attributes.getValue("val");
		if (valueAttr != null) {
			TrendlineType.handle(valueAttr);
		}
		super.startElement(uri, localName, qName, attributes);
	}

	
	@Override
	public final void attachChild(final int level, final ParseContext parseContext, final ElementHandler child) {
		super.attachChild(level, parseContext, child);
	}
}
