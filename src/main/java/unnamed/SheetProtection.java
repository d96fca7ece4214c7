/*
 * Reads protection attributes at element start. Sixteen are flags converted through
 * NodeFactory.toBooleanObject, hashValue, password and saltValue go through the inherited
 * parseHex, and spinCount goes through the inherited parseLong. algorithmName is fetched as text.
 * The base startElement runs after all of them, and children pass to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Sheet protection options
public final class SheetProtection extends XmlElement2 {
  public SheetProtection(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("algorithmName");
    value = attributes.getValue("autoFilter");
    // Each flag is handled alike: an absent attribute gives null from SAX getValue and is skipped,
    // so an element with only some flags set converts just those.
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("deleteColumns");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("deleteRows");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("formatCells");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("formatColumns");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("formatRows");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("hashValue");
    // hashValue, password and saltValue share parseHex, so all three depend on the text form it
    // accepts, and any exception it raises leaves super.startElement unreached.
    if (value != null)
      parseHex(value);
    value = attributes.getValue("insertColumns");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("insertHyperlinks");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("insertRows");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("objects");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("password");
    if (value != null)
      parseHex(value);
    value = attributes.getValue("pivotTables");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("saltValue");
    if (value != null)
      parseHex(value);
    value = attributes.getValue("scenarios");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("selectLockedCells");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("selectUnlockedCells");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("sheet");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("sort");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("spinCount");
    // spinCount is the only whole-number attribute here and uses parseLong rather than a flag
    // conversion.
    if (value != null)
      parseLong(value);
    // Running last, the base handler sees the element only after every attribute above was read
    // without an exception.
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
