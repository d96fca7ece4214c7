/*
 * Collects child handlers into the public children list in attach order when i and the element id
 * match one of two switches, 22 storing ids under i 16 and 23 under i 35, and quietly drops ids
 * 423 and 764 under i 16. Stored children are cast to XmlElement2 and appended via addChild, which
 * builds the list on first use; unmatched pairings go to super.attachChild. ContainerListHandler
 * keeps instances of this class for id 975.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MathArgument extends XmlElement2 {

   /**
    * Null until the first stored child, so readers must treat null as empty; ids 423 and 764 never
    * appear here, and i 16 and i 35 children are mixed in arrival order.
    */
   public List children;

   public MathArgument(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   /**
    * Lazy creation leaves children null for an element with no stored children; add keeps
    * duplicates, so the same handler attached twice appears twice.
    */
   private void addChild(XmlElement2 elementHandler) {
      if (this.children == null) {
          this.children = new ArrayList();
      }
      this.children.add(elementHandler);
   }

   /**
    * Tests i before the element id, so the same id can behave differently per i: 336 is stored
    * under i 16, while 336 under i 35 falls to the superclass.
    */
   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         // The id comes from the context, not from the child object, so it is the context that
         // decides whether the child is stored.
         switch (parseContext.getElementId()) {
            case 336:
               // A handler for a stored id that is not an XmlElement2 makes this cast throw
               // ClassCastException, leaving children unchanged.
               this.addChild((XmlElement2) elementHandler2);
               return;
            // 423 and 764 return without adding, so those children neither land in children nor
            // reach super.attachChild; deleting these cases would forward them instead.
            case 423:
               return;
            case 764:
               return;
            case 468:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 537:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 550:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 810:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1020:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1048:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1156:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1190:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1379:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1381:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1442:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1530:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1598:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1599:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1690:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1790:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1805:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1904:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1906:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1908:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1910:
               this.addChild((XmlElement2) elementHandler2);
               return;
         }
      }

      // Reached when the i 16 switch returned nothing; the 23 ids here include the runs 795 to 802
      // and 1511 to 1516, each needing its own case.
      if (i == 35) {
         switch (parseContext.getElementId()) {
            case 532:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 533:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 717:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 718:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 795:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 796:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 797:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 798:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 799:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 800:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 801:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 802:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 861:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1294:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1511:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1512:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1513:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1514:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1515:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1516:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1678:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1679:
               this.addChild((XmlElement2) elementHandler2);
               return;
            case 1759:
               this.addChild((XmlElement2) elementHandler2);
               return;
         }
      }

      // Gets every pairing not handled above, for example i 16 with id 975 or i equal to 19.
      super.attachChild(i, parseContext, elementHandler2);
   }



}
