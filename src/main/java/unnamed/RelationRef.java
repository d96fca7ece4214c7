/*
 * Holds no fields. After one namespaced attribute lookup, startElement and attachChild both end in
 * XmlElement2, so an instance keeps only superclass state.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationRef
  extends XmlElement2
{
  public RelationRef(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    // the relationship id is read but not kept
    attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

    super.startElement(uri, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    super.attachChild(namespaceIndex, context, child);
  }
}
