/*
 * Element handler with no behavior of its own: construction and child attachment both go straight
 * to XmlElement2.
 */
package unnamed;

/**
 * Pass-through element that stores no extra state.
 */
public final class NoBulletElement extends XmlElement2 {

  public NoBulletElement(int elementId, ParseContext context) {
    super(elementId, context);
  }

  @Override
  public final void attachChild(int level, ParseContext context, ElementHandler newChild) {
    super.attachChild(level, context, newChild);
  }
}
