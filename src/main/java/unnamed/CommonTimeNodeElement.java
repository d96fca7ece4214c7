/*
 * Handler for a timing node element. startElement reads its attributes in a fixed order. Boolean
 * attributes go through NodeFactory.toBooleanObject, counts and ids through the inherited
 * parseInteger or parseLong, and enumerated values through their own fromLabel or fromXmlName
 * lookups. accel, decel, dur, evtFilter, repeatCount, repeatDur, spd and tmFilter are read as
 * plain strings. attachChild keeps a type-662 child as timing and drops five other types.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommonTimeNodeElement
extends XmlElement2 {
	/**
	 * Set only by a type-662 child under id 24. The cast throws ClassCastException if that handler
	 * is not an ElementList, and a repeated child replaces the earlier one.
	 */
	public ElementList timing;

	public CommonTimeNodeElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String accel = attr.getValue("accel");
		String afterEffect = attr.getValue("afterEffect");
		if (afterEffect != null) {
			NodeFactory.toBooleanObject(afterEffect);
		}
		String autoRev = attr.getValue("autoRev");
		if (autoRev != null) {
			NodeFactory.toBooleanObject(autoRev);
		}
		// bldLvl, presetID and presetSubtype use parseInteger, while grpId and id use parseLong.
		String bldLvl = attr.getValue("bldLvl");
		if (bldLvl != null) {
			parseInteger(bldLvl);
		}
		String decel = attr.getValue("decel");
		String display = attr.getValue("display");
		if (display != null) {
			NodeFactory.toBooleanObject(display);
		}
		String dur = attr.getValue("dur");
		String evtFilter = attr.getValue("evtFilter");
		String fill = attr.getValue("fill");
		if (fill != null) {
			FillBehavior.fromLabel(fill);
		}
		String grpId = attr.getValue("grpId");
		if (grpId != null) {
			parseLong(grpId);
		}
		String id = attr.getValue("id");
		// If this parseLong call throws, masterRel and the attributes after it are never examined.
		if (id != null) {
			parseLong(id);
		}
		String masterRel = attr.getValue("masterRel");
		if (masterRel != null) {
			ClickRestartMode.fromLabel(masterRel);
		}
		String nodePh = attr.getValue("nodePh");
		if (nodePh != null) {
			NodeFactory.toBooleanObject(nodePh);
		}
		String nodeType = attr.getValue("nodeType");
		if (nodeType != null) {
			TimingNodeType.fromXmlName(nodeType);
		}
		String presetClass = attr.getValue("presetClass");
		if (presetClass != null) {
			TriggerAction.fromLabel(presetClass);
		}
		String presetID = attr.getValue("presetID");
		if (presetID != null) {
			parseInteger(presetID);
		}
		String presetSubtype = attr.getValue("presetSubtype");
		if (presetSubtype != null) {
			parseInteger(presetSubtype);
		}
		String repeatCount = attr.getValue("repeatCount");
		String repeatDur = attr.getValue("repeatDur");
		String restart = attr.getValue("restart");
		if (restart != null) {
			ControlShowMode.fromLabel(restart);
		}
		String spd = attr.getValue("spd");
		String syncBehavior = attr.getValue("syncBehavior");
		if (syncBehavior != null) {
			SlipLockMode.fromLabel(syncBehavior);
		}
		String tmFilter = attr.getValue("tmFilter");
		// Reached only if none of the conversion calls above threw.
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
			case 662: {
				this.timing = (ElementList)handler;
				return;
			}
			// These five types are consumed here without being stored or passed to super.
			case 1011:
			case 1007:
			case 1323:
			case 2087:
			case 2143:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
