/*
 * Reads two id attributes from a start tag, one outside any namespace and one in the relationships
 * namespace, passing the first through parseUnsignedInt when present. Under parentId 24, tag 1036
 * children are dropped; the rest go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IdItemHandler extends XmlElement2 {
	public IdItemHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("", "id");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
