package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Element handler that collects children of three different element types.
 */
public final class MixedChildList extends XmlElement2 {

  /**
   * Holds children of all three types in arrival order. It is null until the first one is added.
   */
  private List/*<XmlElement2>*/ children;

  public MixedChildList(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * Attach the given child, creating the list on first use.
   */
  @SuppressWarnings("unchecked")
  private void addChild(XmlElement2 child) {
    if (children == null) {
      children = new ArrayList();
    }
    children.add(child);
  }

  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Parsed but not kept.
    String strCount = attributes.getValue("count");
    if (strCount != null) {
      parseLong(strCount);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  /**
   * Returning after addChild keeps these children from also reaching the base handler.
   */
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 1442:
        addChild((XmlElement2) child);
        return;
      case 1903:
        addChild((XmlElement2) child);
        return;
      case 2419:
        addChild((XmlElement2) child);
        return;
      default: break;
      }
      break;
    default: break;
    }
    super.attachChild(id, parseContext, child);
  }

  @Override
  public final ElementHandler createChild(int id, ParseContext parseContext) {
    // Each element id here must match a case in attachChild. Ids 1442, 1903 and 2419 create
    // PassthroughHandler, ValueIgnoringHandler and ItemIndexElement, which attachChild casts to
    // XmlElement2.
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 1442:
        return new PassthroughHandler(id, parseContext);
      case 1903:
        return new ValueIgnoringHandler(id, parseContext);
      case 2419:
        return new ItemIndexElement(id, parseContext);
      default: break;
      }
      break;
    default: break;
    }
    return super.createChild(id, parseContext);
  }
}
