/*
 * Keeps three children in public fields. With the first argument 16, getElementId 975 sets base,
 * 2138 sets lowerLimit and 2148 sets upperLimit, while 1532 is dropped. Matched children never
 * reach XmlElement2, and each stored one must be a MathArgument.
 */
package unnamed;

public final class MathNaryElement extends XmlElement2 {

   public MathArgument base;
   public MathArgument lowerLimit;
   public MathArgument upperLimit;

   public MathNaryElement(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 975:
               // A repeat of the same tag replaces the earlier handler, and an absent child leaves
               // its field null.
               this.base = (MathArgument) elementHandler2;
               return;
            case 2138:
               this.lowerLimit = (MathArgument) elementHandler2;
               return;
            case 2148:
               this.upperLimit = (MathArgument) elementHandler2;
               return;
            case 1532:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
