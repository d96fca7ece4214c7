/*
 * Handles a shape element's start tag by reading a long run of attributes, some from the office
 * namespace and some unqualified. Several of them are run through boolean, enum or number parsers
 * before the start tag is handed to the superclass. Each attached child handler is checked against
 * a table of parent context and type id pairs. Matching handlers are collected into a lazily
 * created list, and all others are passed up to the superclass. That list is the only state the
 * class keeps, and it stays null when no child matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * \brief Vector Shape
 */
public final class VmlShape extends XmlElement2
{
	/**
	 * Holds collected children in the order attachChild receives them. Null means none has matched
	 * yet, so code reading it must allow for null.
	 */
	private List<XmlElement2> children;

	public VmlShape(int elementId, ParseContext context)
	{
		super(elementId, context);
	}

	/**
	 * Creates the list on the first call, so shapes with no matching child never allocate one.
	 * Every addition goes through here because children may still be null.
	 */
	private void addChild(XmlElement2 child)
	{
		if (children == null) children = new ArrayList<XmlElement2>();

		children.add(child);
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
	                         Attributes attributes)
	{
		// Parse CT_AllowInCell
		String value = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowincell");
		if (value != null) BooleanValue.parseBooleanValue(value);

		// Parse CT_AllowOverlap
		value = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
		if (value != null) BooleanValue.parseBooleanValue(value);

		// Parse CT_AlternateTextProperty
		String alt = attributes.getValue("alt");

		// Parse CT_BorderBottomColorProperty
		String borderBottomColor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderbottomcolor");

		// Parse CT_BorderLeftColorProperty
		String borderLeftColor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderleftcolor");

		// Parse CT_BorderRightColorProperty
		String borderRightColor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderrightcolor");

		// Parse CT_BorderTopColorProperty
		String borderTopColor = attributes.getValue("urn:schemas-microsoft-com:office:office", "bordertopcolor");

		String bullet = attributes.getValue("urn:schemas-microsoft-com:office:office", "bullet");
		if (bullet != null) BooleanValue.parseBooleanValue(bullet);

		// Parse CT_ButtonProperty
		String extrusionok = attributes.getValue("urn:schemas-microsoft-com:office:office", "button");
		if (extrusionok != null) BooleanValue.parseBooleanValue(extrusionok);

		// Parse CT_BlackWhiteModeProperty
		String diagram = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwmode");
		if (diagram != null) ColorModeEnum.fromXmlValue(diagram);

		// Parse CT_BlackWhiteModeProperty
		String bwNormal = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwnormal");
		if (bwNormal != null) ColorModeEnum.fromXmlValue(bwNormal);

		// Parse CT_BlackWhiteModeProperty
		String bwpure = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwpure");
		if (bwpure != null) ColorModeEnum.fromXmlValue(bwpure);

		// Parse CT_ChromaKeyProperty
		String chromaKey = attributes.getValue("chromakey");

		String clazz = attributes.getValue("class");

		// Parse CT_ClipProperty
		String clip = attributes.getValue("urn:schemas-microsoft-com:office:office", "clip");
		if (clip != null) BooleanValue.parseBooleanValue(clip);

		// CT_ClipToWrapProperty
		String clipToWrap = attributes.getValue("urn:schemas-microsoft-com:office:office", "cliptowrap");
		if (clipToWrap != null) BooleanValue.parseBooleanValue(clipToWrap);

		// ConnectorTypeProperty
		String connectorType = attributes.getValue("urn:schemas-microsoft-com:office:office", "connectortype");
		if (connectorType != null) ConnectorType.fromValue(connectorType);

		String coordorigin = attributes.getValue("coordorigin");

		String coordsize = attributes.getValue("coordsize");

		// DiagramLayoutProperty
		String dgmlayout = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayout");
		// Numeric properties use a fixed parser per attribute. The dgm and regroup values go
		// through parseBigInteger, the angles through parseDecimal, and hrpct and spt through
		// parseFloat.
		if (dgmlayout != null) parseBigInteger(dgmlayout);

		// CT_DiagramLayoutMRUProperty
		String dgmlayoutmru = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayoutmru");
		if (dgmlayoutmru != null) parseBigInteger(dgmlayoutmru);

		// DiagramNodeKindProperty
		String dgmNodeKind = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmnodekind");
		if (dgmNodeKind != null) parseBigInteger(dgmNodeKind);

		// CT_DoubleClickNotifyProperty
		String doubleClickNotify = attributes.getValue("urn:schemas-microsoft-com:office:office", "doubleclicknotify");
		if (doubleClickNotify != null) BooleanValue.parseBooleanValue(doubleClickNotify);

		// CT_EndAngleProperty
		String endAngle = attributes.getValue("endAngle");
		if (endAngle != null) parseDecimal(endAngle);

		// Parse CT_BackgroundProperty, CT_FillColorProperty
		String fillColorProperty = attributes.getValue("fillcolor");

		// Parse CT_FilledProperty
		String filled = attributes.getValue("filled");
		if (filled != null) BooleanValue.parseBooleanValue(filled);

		// CT_ForceDashProperty
		String forceDash = attributes.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
		if (forceDash != null) BooleanValue.parseBooleanValue(forceDash);

		// CT_HorizontalRulerProperty
		String hr = attributes.getValue("urn:schemas-microsoft-com:office:office", "hr");
		if (hr != null) BooleanValue.parseBooleanValue(hr);

		// CT_HorizontalAlignmentProperty
		String hralign = attributes.getValue("urn:schemas-microsoft-com:office:office", "hralign");
		if (hralign != null) TextAlignment.fromValue(hralign);

		// CT_HyperlinkProperty
		String href = attributes.getValue("href");

		// CT_HorizontalNoShadeProperty
		String hrnoshade = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrnoshade");
		if (hrnoshade != null) BooleanValue.parseBooleanValue(hrnoshade);

		// CT_HorizontalRulerWidthProperty
		String hrpct = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrpct");
		if (hrpct != null) parseFloat(hrpct);

		// CT_HorizontalStandardProperty
		String hrstd = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrstd");
		if (hrstd != null) BooleanValue.parseBooleanValue(hrstd);

		// CT_ShapeId
		String id = attributes.getValue("id");

		// CT_InsetModeProperty
		String insetMode = attributes.getValue("urn:schemas-microsoft-com:office:office", "insetmode");
		if (insetMode != null) InsetMode.fromValue(insetMode);

		// CT_InsetPenProperty
		String insetpen = attributes.getValue("insetpen");
		if (insetpen != null) BooleanValue.parseBooleanValue(insetpen);

		// CT_OleProperty
		String ole = attributes.getValue("urn:schemas-microsoft-com:office:office", "ole");

		// CT_OleIconProperty
		String oleIcon = attributes.getValue("urn:schemas-microsoft-com:office:office", "oleicon");
		if (oleIcon != null) BooleanValue.parseBooleanValue(oleIcon);

		// CT_OneDProperty
		String oned = attributes.getValue("urn:schemas-microsoft-com:office:office", "oned");
		if (oned != null) BooleanValue.parseBooleanValue(oned);

		// CT_OpacityProperty
		String opacity = attributes.getValue("opacity");

		// CT_PreferRelativeResizeProperty
		String preferRelative = attributes.getValue("urn:schemas-microsoft-com:office:office", "preferrelative");
		if (preferRelative != null) BooleanValue.parseBooleanValue(preferRelative);

		// CT_PrintProperty
		String print = attributes.getValue("print");

		// This check belongs to the print attribute read two lines above, despite the blank line
		// between them.
		if (print != null) BooleanValue.parseBooleanValue(print);

		// CT_LayoutRegroupIDProperty
		String regroupId = attributes.getValue("urn:schemas-microsoft-com:office:office", "regroupid");
		if (regroupId != null) parseBigInteger(regroupId);

		// CT_ShapeIdProperty
		String spid = attributes.getValue("urn:schemas-microsoft-com:office:office", "spid");

		String spt = attributes.getValue("urn:schemas-microsoft-com:office:office", "spt");
		if (spt != null) parseFloat(spt);

		// CT_StartAngleProperty
		String startAngle = attributes.getValue("startAngle");
		if (startAngle != null) parseDecimal(startAngle);

		// CT_StrokeColorProperty
		String strokeColor = attributes.getValue("strokecolor");

		// CT_StrokedProperty
		String stroked = attributes.getValue("stroked");
		if (stroked != null) BooleanValue.parseBooleanValue(stroked);

		// CT_StrokeWeightProperty
		String strokeweight = attributes.getValue("strokeweight");

		// CT_CssStyleProperty
		String style = attributes.getValue("style");

		// CT_HyperlinkTargetProperty
		String target = attributes.getValue("target");

		// CT_TitleProperty
		String title = attributes.getValue("title");

		// CT_UserDrawnProperty
		String userDrawn = attributes.getValue("urn:schemas-microsoft-com:office:office", "userdrawn");
		if (userDrawn != null) BooleanValue.parseBooleanValue(userDrawn);

		// CT_UserHiddenProperty
		String useHidden = attributes.getValue("urn:schemas-microsoft-com:office:office", "userhidden");
		if (useHidden != null) BooleanValue.parseBooleanValue(useHidden);

		// CT_WrapCoordsProperty
		String wrapCoords = attributes.getValue("wrapcoords");

		// Called only after every attribute above has been read. If any conversion above throws,
		// this call is never reached.
		super.startElement(uri, localName, qName, attributes);
	}

	/**
	 * Matching takes two steps: parentContext picks a group, then the child's context type id must
	 * appear in that group's case list. For example, parent 30 with type id 1413 is collected.
	 * Parent 30 with type id 2242 reaches the superclass, because 2242 is listed only under 31 and
	 * 2243 only under 29.
	 */
	@Override
	public final void attachChild(int parentContext, ParseContext context, ElementHandler child)
	{
		// The groups are tested for 29, 30, 31, 32 and 33 in turn. Because these values differ, at
		// most one group can match a given call.
		if (parentContext == 29)
		{
			switch (context.getTypeId())
			{
				// VmlBackgroundElement keeps type id 1066 in its own VmlFill field. Here it is
				// simply added to the shared list with the other ids.
				case 1066:
				case 1147:
				case 1216:
				case 1285:
				case 1671:
				case 1964:
				case 2123:
				case 2240:
				case 2243:
					// The cast assumes every listed type id belongs to an XmlElement2 handler. The
					// return keeps the superclass from also receiving the child.
					addChild((XmlElement2) child);
					return;
			}
		}

		// None of these switches has a default, so an unlisted type id falls out of its group.
		// Control then passes the remaining checks, none of which can match this parent value, and
		// ends at the superclass.
		if (parentContext == 30)
		{
			switch (context.getTypeId())
			{
				case 609:
				case 671:
				case 1046:
				case 1413:
				case 2010:
				case 2017:
					addChild((XmlElement2) child);
					return;

			}
		}

		if (parentContext == 31)
		{
			switch (context.getTypeId())
			{
				// Groups 31 and 32 each accept exactly one type id.
				case 2242:
					addChild((XmlElement2) child);
					return;

			}
		}

		if (parentContext == 32)
		{
			switch (context.getTypeId())
			{
				case 26:
					addChild((XmlElement2) child);
					return;

			}
		}

		if (parentContext == 33)
		{
			switch (context.getTypeId())
			{
				case 403:
				case 542:
				case 543:
				case 544:
				case 548:
				case 2407:
					addChild((XmlElement2) child);
					return;

			}
		}
		// Reached for every unmatched pair, including a listed type id that arrives under a
		// different parent context, and for any parent context outside 29 to 33.
		super.attachChild(parentContext, context, child);
	}
}
