package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for a width element.
 * Extracts the width value.
 */
public final class WidthHandler extends XmlElement2 {
  /** Width value. */
  public EmuLength width;
  
  public WidthHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * width stays null when w is absent. EmuLength parsing runs before the superclass handles the
   * element, so width is already set when the superclass runs.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get width value
    String w = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    if (w != null) {
      this.width = new EmuLength(w);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
