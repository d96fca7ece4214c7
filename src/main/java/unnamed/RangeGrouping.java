/*
 * Reads eight attributes at element start, each through a converter matched to its kind. autoEnd
 * and autoStart are treated as flags, endDate and startDate are wrapped in TextNode, endNum,
 * groupInterval and startNum go through the inherited parseDouble, and groupBy goes through
 * DynamicFilterType.fromXmlValue. The base startElement runs afterwards, and children pass
 * straight to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Range grouping
public final class RangeGrouping extends XmlElement2 {
  public RangeGrouping(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("autoEnd");
    // Absent attributes give null from SAX getValue and are skipped, so an element with no
    // attributes reaches super.startElement directly.
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("autoStart");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("endDate");
    if (value != null)
      new TextNode(value);
    value = attributes.getValue("endNum");
    if (value != null)
      parseDouble(value);
    value = attributes.getValue("groupBy");
    // groupBy is mapped through DynamicFilterType rather than parsed as text or a number.
    if (value != null)
      DynamicFilterType.fromXmlValue(value);
    value = attributes.getValue("groupInterval");
    if (value != null)
      parseDouble(value);
    value = attributes.getValue("startDate");
    if (value != null)
      new TextNode(value);
    value = attributes.getValue("startNum");
    if (value != null)
      parseDouble(value);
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
