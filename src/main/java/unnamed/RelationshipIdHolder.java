/*
 * Stores the id attribute from the officeDocument relationships namespace, rather than the
 * WordprocessingML one, as a raw string, then defers to XmlElement2.startElement. Unlike the other
 * handlers here, neither the class nor its methods are final, so subclasses can extend this
 * parsing.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the relationship {@code id} attribute of an element.
 */
public class RelationshipIdHolder extends XmlElement2 {
  public String relationshipId;

  public RelationshipIdHolder(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    if (value != null) {
      this.relationshipId = value;
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
