/*
 * Routes direct children by the context's element id: ids 552, 1085 and 1790 are appended to
 * children in arrival order, 1009 sets props and 1649 sets styleRef.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Element that collects child elements and holds a properties
 * child and a style reference child.
 */
public final class TextParagraphElement extends XmlElement2 {

  public TextRunPropertiesElement props;

  public TextParagraphProperties styleRef;

  /** Child elements, created on first append. */
  public List children;

  public TextParagraphElement(int elementId, ParseContext context) {
    super(elementId, context);
  }

  /**
   * The list is created lazily, so children stays null when none of the listed children arrive.
   */
  private void addChild(XmlElement2 child) {
    if (children == null) {
      children = new ArrayList<>();
    }
    children.add(child);
  }

  @Override
  public final void attachChild(int level, ParseContext context, ElementHandler newChild) {
    // Deeper levels and unlisted ids fall through to the base handler; a repeated 1009 or 1649
    // overwrites the earlier value.
    if (level == 0) {
      switch (context.getElementId()) {
        case 552:
          addChild((XmlElement2) newChild);
          return;
        case 1009:
          props = (TextRunPropertiesElement) newChild;
          return;
        case 1085:
          addChild((XmlElement2) newChild);
          return;
        case 1649:
          styleRef = (TextParagraphProperties) newChild;
          return;
        case 1790:
          addChild((XmlElement2) newChild);
          return;
      }
    }
    super.attachChild(level, context, newChild);
  }
}
