/*
 * Element handler that converts the bld, grpId and uiExpand attributes when they are present and
 * then defers to XmlElement2; attachChild forwards every child to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildInfo
extends XmlElement2 {
	public BuildInfo(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String bld = attr.getValue("bld");
		if (bld != null) {
			BuildIdParser.parseBuildId(bld);
		}
		String grpId = attr.getValue("grpId");
		if (grpId != null) {
			// A grpId with non-digits, or one outside the long range, throws NumberFormatException
			// and ends the call early.
			Long.parseLong(grpId);
		}
		String spid = attr.getValue("spid");
		String uiExpand = attr.getValue("uiExpand");
		if (uiExpand != null) {
			NodeFactory.toBooleanObject(uiExpand);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
