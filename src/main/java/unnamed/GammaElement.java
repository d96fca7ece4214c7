/*
 * Adds no behaviour of its own: construction and child attachment both go straight to XmlElement2.
 */
package unnamed;

public final class GammaElement extends XmlElement2 {
   public GammaElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
