/*
 * Handler for a build-settings element. startElement works through the attributes in a fixed order
 * and converts each one that is present. It keeps only spid, in a public field, and then calls
 * XmlElement2.startElement. attachChild drops context type 2265 under id 24 and forwards
 * everything else.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildSettings
extends XmlElement2 {
	/**
	 * Assigned only when the spid attribute is present, so on a fresh handler it stays null if the
	 * element has no spid.
	 */
	public String spid;

	public BuildSettings(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String advAuto = attr.getValue("advAuto");
		String animBg = attr.getValue("animBg");
		if (animBg != null) {
			NodeFactory.toBooleanObject(animBg);
		}
		String autoUpdateAnimBg = attr.getValue("autoUpdateAnimBg");
		if (autoUpdateAnimBg != null) {
			NodeFactory.toBooleanObject(autoUpdateAnimBg);
		}
		String bldLvl = attr.getValue("bldLvl");
		if (bldLvl != null) {
			// bldLvl goes through the inherited parseLong, while grpId below uses Long.parseLong
			// directly.
			parseLong(bldLvl);
		}
		String build = attr.getValue("build");
		if (build != null) {
			ParagraphBuildType.fromLabel(build);
		}
		String grpId = attr.getValue("grpId");
		if (grpId != null) {
			Long.parseLong(grpId);
		}
		String rev = attr.getValue("rev");
		if (rev != null) {
			NodeFactory.toBooleanObject(rev);
		}
		String spid = attr.getValue("spid");
		if (spid != null) {
			this.spid = spid;
		}
		String uiExpand = attr.getValue("uiExpand");
		if (uiExpand != null) {
			NodeFactory.toBooleanObject(uiExpand);
		}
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
			case 2265:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
