/*
 * Handles one element's start event by reading a fixed set of attributes. The six apply flags go
 * through NodeFactory.toBooleanObject, autoFormatId goes through the inherited parseLong, and
 * sheetId goes through Long.parseLong, all before the base handler's startElement runs. Children
 * are passed straight to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Cell style format
public final class CellStyleFormat extends XmlElement2 {
  public CellStyleFormat(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("applyAlignmentFormats");
    // SAX getValue returns null for an absent attribute, so each read is guarded and a missing
    // attribute is skipped.
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("applyBorderFormats");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("applyFontFormats");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("applyNumberFormats");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("applyPatternFormats");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("applyWidthHeightFormats");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("autoFormatId");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("ref");
    value = attributes.getValue("sheetId");
    // Long.parseLong throws NumberFormatException for sheetId text that is not a decimal long,
    // such as "1.5", which ends this method before super.startElement is reached.
    if (value != null)
      Long.parseLong(value);
    // The base handler runs last, after every attribute above has been read.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    default:
      super.attachChild(eventType, context, child);
      break;
    }
  }
}
