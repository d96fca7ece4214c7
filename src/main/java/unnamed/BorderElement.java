/*
 * Collects a border's side handlers into named fields as child elements are attached during SAX
 * parsing, keyed by namespace 28 and the element id from ParseContext. startElement reads three
 * optional attributes before deferring to XmlElement2. attachChild stores the recognised sides,
 * consumes several other ids and passes everything else to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BorderElement extends XmlElement2 {
	/**
	 * Each side stays null until a child with its id is attached; a second child with the same id
	 * overwrites the earlier handler.
	 */
	public BorderSideElement left;
	public BorderSideElement right;
	public BorderSideElement top;
	public BorderSideElement bottom;
	public BorderElement(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		final String valueDiagonalDown = atts.getValue("diagonalDown");
		if (valueDiagonalDown != null) {
			NodeFactory.toBooleanObject(valueDiagonalDown);
		}
		final String valueDiagonalUp = atts.getValue("diagonalUp");
		if (valueDiagonalUp != null) {
			NodeFactory.toBooleanObject(valueDiagonalUp);
		}
		final String valueOutline = atts.getValue("outline");
		if (valueOutline != null) {
			NodeFactory.toBooleanObject(valueOutline);
		}
		// The superclass call comes last, after the attributes have been handled.
		super.startElement(uri, localName, name, atts);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		if (namespace == 28) {
			switch (context.elementId()) {
			// Each side is kept under its own name (right 1860, left 1356, bottom 549, top 2269):
			// XlsxSheetParser writes top, left, bottom and right to the edges drawCell draws there.
			case 1860:
				right = (BorderSideElement) child;
				return;
			case 1356:
				left = (BorderSideElement) child;
				return;
			// These ids are consumed without being stored, so they never reach super.attachChild;
			// ids missing from the switch and other namespaces fall through below.
			case 2100:
				return;
			case 549:
				bottom = (BorderSideElement) child;
				return;
			case 2269:
				top = (BorderSideElement) child;
				return;
			case 873:
				return;
			case 1005:
				return;
			case 1253:
				return;
			case 2363:
				return;
			}
		}
		super.attachChild(namespace, context, child);
	}
}
