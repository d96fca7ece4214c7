/*
 * Converts view attributes of a start tag when present: horzBarState and vertBarState through
 * WindowState.fromXmlName, and preferSingleView, showOutlineIcons and snapVertSplitter through
 * NodeFactory.toBooleanObject. The base class then handles the element. Under parentId 24,
 * attachChild drops tags 1036, 1845 and 1846; every other child goes to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ViewPropertiesHandler extends XmlElement2 {
	public ViewPropertiesHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("horzBarState");
		if (method != null) {
			WindowState.fromXmlName(method);
		}
		method = attributes.getValue("preferSingleView");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("showOutlineIcons");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("snapVertSplitter");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("vertBarState");
		if (method != null) {
			WindowState.fromXmlName(method);
		}
		// Any conversion above that throws ends the method before the base class sees the start
		// tag.
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
				case 1845:
				case 1846:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
