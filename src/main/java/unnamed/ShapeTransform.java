/*
 * Collects a shape transform: rot and the two flip flags come from the start tag's attributes, and
 * an offset point and an extent come from child elements picked by element id.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeTransform extends XmlElement2 {

	public ExtentElement extent;
	public PointElement offset;
	public Integer rotation;
	public Boolean flipH,flipV;

	public ShapeTransform(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		// Boxed fields let null mean the attribute was absent, which is distinct from false or 0.
		String flipHStr = atts.getValue("flipH");if (flipHStr != null) flipH = NodeFactory.toBooleanObject(flipHStr);
		String flipVStr = atts.getValue("flipV");if (flipVStr != null) flipV = NodeFactory.toBooleanObject(flipVStr);
		String rotStr = atts.getValue("rot");if (rotStr != null) rotation = parseInteger(rotStr);
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	// Children with other ids, or any child when mi is not 0, fall through to XmlElement2.
	case 1616:
		offset =  (PointElement) leaf;
		return;
	case 1035:
		extent = (ExtentElement) leaf;
		return;
	}
		super.attachChild(mi,tr,leaf);
	}
}
