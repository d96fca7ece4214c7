package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that reads a table style name and its display flags.
 */
public final class TableStyleInfo extends XmlElement2 {

  /*
  TableStyleInfo:
  */

  // Common attributes of the model object.
  public String name;
  /**
   * Boxed Booleans keep three states: null means the attribute was absent, which is distinct from
   * false.
   */
  public Boolean showFirstColumn;
  public Boolean showLastColumn;
  public Boolean showRowStripes;
  public Boolean showColumnStripes;

  public TableStyleInfo(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * Attribute order in the element does not matter, because each attribute is looked up by name.
   */
  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Parse out attributes.
    String strName = attributes.getValue("name");
    // Trivial to copy: the value itself.
    if (strName != null) {
      // The name is kept exactly as given and is null only when absent.
      this.name = strName;
    }
    // Parse out attributes.
    String strShowColumnStripes = attributes.getValue("showColumnStripes");
    if (strShowColumnStripes != null) {
      this.showColumnStripes = NodeFactory.toBooleanObject(strShowColumnStripes);
    }
    // Parse out attributes.
    String strShowFirstColumn = attributes.getValue("showFirstColumn");
    if (strShowFirstColumn != null) {
      this.showFirstColumn = NodeFactory.toBooleanObject(strShowFirstColumn);
    }
    // Parse out attributes.
    String strShowLastColumn = attributes.getValue("showLastColumn");
    if (strShowLastColumn != null) {
      this.showLastColumn = NodeFactory.toBooleanObject(strShowLastColumn);
    }
    // Parse out attributes.
    String strShowRowStripes = attributes.getValue("showRowStripes");
    if (strShowRowStripes != null) {
      this.showRowStripes = NodeFactory.toBooleanObject(strShowRowStripes);
    }
    // All fields are set before the base handler runs.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    super.attachChild(id, parseContext, child);
  }
}
