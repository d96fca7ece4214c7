package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Element handler that collects {@link PieSeries} children.
 */
public final class Pie3DChartElement extends XmlElement2 {

  // Model children.
  public List/*<PieSeries>*/ items;

  public Pie3DChartElement(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // This handler keys on id 1, not 28.
    switch (id) {
    case 1:
      switch (parseContext.getElementId()) {
      // These children are not kept.
      case 813:
      case 1036:
      case 2358:
        // Returning drops 813, 1036 and 2358 without the base handler seeing them.
        return;
      case 1955:
        // createChild builds a PieSeries for 1955, so this cast matches.
        PieSeries element = (PieSeries) child;
        // Create the list on first use.
        if (items == null) {
          items = new ArrayList();
        }
        items.add(element);
        return;
      default: break;
      }
      break;
    default: break;
    }
    // Other children go to the base handler.
    super.attachChild(id, parseContext, child);
  }

  @Override
  public final ElementHandler createChild(int id, ParseContext parseContext) {
    switch (id) {
    case 1:
      switch (parseContext.getElementId()) {
      case 1955:
        return new PieSeries(id, parseContext);
      default: break;
      }
      break;
    default: break;
    }
    return super.createChild(id, parseContext);
  }
}
