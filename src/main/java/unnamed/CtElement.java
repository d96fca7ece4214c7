/*
 * XML element handler that reads the "val" attribute into an AxisPosition, then lets the base
 * handler finish start-element work and child attachment.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CtElement extends XmlElement2 {
	public AxisPosition value;

	public CtElement(final int startLine, final ParseContext context) {
		super(startLine, context);
	}

	@Override
	public final void startElement(final String namespaceURI, final String localName, final String qualifiedName,
			final Attributes atts) {
		final String stringValue = atts.getValue("val");
		// If the attribute is missing, value keeps its previous state, which is null for a new
		// element.
		if (stringValue != null) {
			this.value = AxisPosition.fromValue(stringValue);
		}
		super.startElement(namespaceURI, localName, qualifiedName, atts);
	}

	@Override
	public final void attachChild(final int line, final ParseContext context, final ElementHandler child) {
		super.attachChild(line, context, child);
	}
}
