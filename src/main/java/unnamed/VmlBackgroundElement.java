/*
 * Reads a few attributes from the element's start tag, keeps the fill colour and filled flag in
 * public fields, then passes the same start tag to the superclass. When child handlers are
 * attached, a child under parent context 29 with type id 1066 is cast to VmlFill and stored in
 * fillInfo. Every other child goes to the superclass. Each field stays null until its attribute or
 * child appears.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * \brief Vector Shape Attributes
 */
public final class VmlBackgroundElement extends XmlElement2
{
	//CT_ShapeBase
	public BooleanValue filled;
	/**
	 * Set only by attachChild; null when no matching child has been attached.
	 */
	public VmlFill fillInfo;
	public String fillColor;

	public VmlBackgroundElement(int elementId, ParseContext context)
	{
		super(elementId, context);
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
	                         Attributes attributes)
	{
		// Parse CT_BlackWhiteModeProperty
		String bwMode = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwmode");
		if (bwMode != null) ColorModeEnum.fromXmlValue(bwMode);

		// Parse CT_BlackWhiteModeProperty
		String bwNormal = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwnormal");
		if (bwNormal != null) ColorModeEnum.fromXmlValue(bwNormal);

		// Parse CT_BlackWhiteModeProperty
		String bwPure = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwpure");
		if (bwPure != null) ColorModeEnum.fromXmlValue(bwPure);

		// Parse CT_FillColorProperty
		String fillColorValue = attributes.getValue("fillcolor");
		// A fillcolor attribute that is absent leaves fillColor untouched rather than clearing it.
		if (fillColorValue != null)
			fillColor = fillColorValue;

		// Parse CT_FilledProperty
		String filledValue = attributes.getValue("filled");
		if (filledValue != null)
			filled = BooleanValue.parseBooleanValue(filledValue);

		// CT_ShapeId
		String id = attributes.getValue("id");

		// CT_TargetScreenSizeProperty
		String targetscreensize = attributes.getValue("urn:schemas-microsoft-com:office:office", "targetscreensize");

		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public final void attachChild(int parentContext, ParseContext context, ElementHandler child)
	{
		if (parentContext == 29)
		{
			switch (context.getTypeId())
			{
				case 1066:
					// The cast relies on this type id always belonging to a VmlFill handler. Any
					// other handler type here would throw ClassCastException.
					fillInfo = (VmlFill) child;
					// Returning here keeps the superclass from also receiving this child.
					return;
				default:
					break;
			}
		}
		super.attachChild(parentContext, context, child);
	}
}
