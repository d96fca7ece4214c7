/*
 * Handles children under i 14, where each listed element id either has its child read through
 * getInteger, getString or getBoolean before returning, or returns with no read at all; nothing is
 * stored. Unlisted ids and any i other than 14 go to super.attachChild.
 */
package unnamed;

public final class TypedNodeW extends XmlElement2 {

   public TypedNodeW(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      // Unlike the other typed nodes here, which switch under i 19, this one matches only i 14, so
      // these ids arriving under i 19 are forwarded.
      if (i == 14) {
         switch (parseContext.getElementId()) {
            // The getter per id sets how the child is read: 23, 112, 88, 22, 72, 117, 52, 95, 118,
            // 237, 312 and 327 use getInteger; 305, 6, 5, 207, 96, 74 and 31 use getString; 75,
            // 90, 233 and 224 use getBoolean.
            case 23:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 112:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 305:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 6:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 88:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 5:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 22:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 72:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 117:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 207:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 52:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 95:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 118:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 237:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 75:
               ((XmlElement2) elementHandler2).getBoolean();
               return;
            case 90:
               ((XmlElement2) elementHandler2).getBoolean();
               return;
            case 96:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 233:
               ((XmlElement2) elementHandler2).getBoolean();
               return;
            case 74:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 224:
               ((XmlElement2) elementHandler2).getBoolean();
               return;
            case 312:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            case 31:
               ((XmlElement2) elementHandler2).getString();
               return;
            case 327:
               ((XmlElement2) elementHandler2).getInteger();
               return;
            // Ids 69, 47, 70 and 311 return without calling any getter, yet like the cases above
            // they keep the child from the superclass.
            case 69:
               return;
            case 47:
               return;
            case 70:
               return;
            case 311:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
