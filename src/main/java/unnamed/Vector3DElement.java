/*
 * Element handler that looks up dx, dy and dz on the start tag without keeping them, and passes
 * start-tag handling and all children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Vector3DElement extends XmlElement2 {

	public Vector3DElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		atts.getValue("dx");
		atts.getValue("dy");
		atts.getValue("dz");
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi,
		ParseContext tr,
		ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
