/*
 * Handler that checks its attributes on open in a fixed order: clr through
 * WebColorMode.parseWebColorMode and six flags through NodeFactory.toBooleanObject, while encoding
 * and imgSz are read as plain strings. It then defers to XmlElement2. attachChild discards
 * type-1036 children under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WebPropertiesElement
extends XmlElement2 {
	public WebPropertiesElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String allowPng = attr.getValue("allowPng");
		if (allowPng != null) {
			NodeFactory.toBooleanObject(allowPng);
		}
		String clr = attr.getValue("clr");
		if (clr != null) {
			// clr is checked right after allowPng, so if this call throws, the remaining flags are
			// never examined.
			WebColorMode.parseWebColorMode(clr);
		}
		String encoding = attr.getValue("encoding");
		String imgSz = attr.getValue("imgSz");
		String organizeInFolders = attr.getValue("organizeInFolders");
		if (organizeInFolders != null) {
			NodeFactory.toBooleanObject(organizeInFolders);
		}
		String relyOnVml = attr.getValue("relyOnVml");
		if (relyOnVml != null) {
			NodeFactory.toBooleanObject(relyOnVml);
		}
		String resizeGraphics = attr.getValue("resizeGraphics");
		if (resizeGraphics != null) {
			NodeFactory.toBooleanObject(resizeGraphics);
		}
		String showAnimation = attr.getValue("showAnimation");
		if (showAnimation != null) {
			NodeFactory.toBooleanObject(showAnimation);
		}
		String useLongFilenames = attr.getValue("useLongFilenames");
		if (useLongFilenames != null) {
			NodeFactory.toBooleanObject(useLongFilenames);
		}
		// Reached only when none of the conversion calls above threw.
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 1036:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
