package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills a ContentTypeTable from the content-types part, one entry per Default or Override element.
 */
final class ContentTypesHandler extends DefaultHandler {
	/**
	 * The content-type table that is populated by this class.
	 */
	private ContentTypeTable types;

	public ContentTypesHandler(ContentTypeTable types) {
		this.types = types;
	}

	public void startDocument() {

	}

	public void endDocument() {

	}

	/**
	 * Receive notification of the start of an element. Handles &lt;Default&gt;
	 * and &lt;Override&gt; elements and puts them in the content type table.
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attr) {
		// Uses the qualified name when the parser supplies no local name.
		localName = (localName == null) ? qName : localName;

		// check for <Default> and <Override>
		PartName partName;
		PartContentType content;

		// Both attributes must be present, or PartContentType throws. A later element with the
		// same key replaces the earlier entry. Other elements are ignored.
		if (localName.equals("Default")) {
			String contentType = attr.getValue("ContentType");
			String extension = attr.getValue("Extension");

			content = new PartContentType(contentType, extension, "E");
			partName = content.getPartName();

			// add entry to content=type table
			types.put(partName, content);
		} else if (localName.equals("Override")) {
			String contentType = attr.getValue("ContentType");
			String attributeName = attr.getValue("PartName");

			content = new PartContentType(contentType, attributeName, "P");
			partName = content.getPartName();

			// add entry to content-type table
			types.put(partName, content);
		}
	}

	public void endElement(String uri, String localName, String qName) {
	}

	public void characters(char[] ch, int start, int length) {
	}
}
