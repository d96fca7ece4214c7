/*
 * Element handler that reads contentType and a namespaced link attribute without storing them, and
 * discards children with id 1036 when mi is 0.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VideoFileElement extends XmlElement2 {

	public VideoFileElement(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		atts.getValue("contentType");
		// The link attribute is found by namespace URI plus local name, so a link attribute
		// outside that namespace does not match.
		atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","link");
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		if (mi == 0) {
			switch (tr.getElementId()) {
			case 1036:
				return;
			}
		}
		super.attachChild(mi, tr, leaf);
	}
	
}
