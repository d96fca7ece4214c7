/*
 * Collects child handlers for namespaces 16 and 35 into a private list in attachment order, and
 * builds two child types itself. createChild makes an InnerElement for 16/1598 and a
 * WordRunElement for 35/1790. attachChild appends both of these along with the other accepted
 * pairs, and sends the rest to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RunContainer extends XmlElement2 {
   /**
    * Null until the first accepted child arrives. It keeps attachment order and duplicates.
    */
   private List children;

   public RunContainer(int namespace, ParseContext context) {
      super(namespace, context);
   }

   private void addChild(XmlElement2 child) {
      if(this.children == null) {
         this.children = new ArrayList();
      }

      this.children.add(child);
   }

   /**
    * Neither 35/794 nor 35/1939 is in this list, unlike in ElementGroup and ElementGroupAlt, so
    * both go to XmlElement2.attachChild. 35/1790 is accepted here, while BodyContainer takes 1790
    * under both namespaces. Accepted handlers are cast to XmlElement2, so a handler of another
    * type throws ClassCastException.
    */
   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 16) {
         switch(context.getId()) {
         case 1598:
            this.addChild((XmlElement2)handler);
            return;
         case 1599:
            this.addChild((XmlElement2)handler);
            return;
         }
      }

      if(namespace == 35) {
         switch(context.getId()) {
         case 532:
            this.addChild((XmlElement2)handler);
            return;
         case 533:
            this.addChild((XmlElement2)handler);
            return;
         case 717:
            this.addChild((XmlElement2)handler);
            return;
         case 718:
            this.addChild((XmlElement2)handler);
            return;
         case 795:
            this.addChild((XmlElement2)handler);
            return;
         case 796:
            this.addChild((XmlElement2)handler);
            return;
         case 797:
            this.addChild((XmlElement2)handler);
            return;
         case 798:
            this.addChild((XmlElement2)handler);
            return;
         case 799:
            this.addChild((XmlElement2)handler);
            return;
         case 800:
            this.addChild((XmlElement2)handler);
            return;
         case 801:
            this.addChild((XmlElement2)handler);
            return;
         case 802:
            this.addChild((XmlElement2)handler);
            return;
         case 861:
            this.addChild((XmlElement2)handler);
            return;
         case 1294:
            this.addChild((XmlElement2)handler);
            return;
         case 1511:
            this.addChild((XmlElement2)handler);
            return;
         case 1512:
            this.addChild((XmlElement2)handler);
            return;
         case 1513:
            this.addChild((XmlElement2)handler);
            return;
         case 1514:
            this.addChild((XmlElement2)handler);
            return;
         case 1515:
            this.addChild((XmlElement2)handler);
            return;
         case 1516:
            this.addChild((XmlElement2)handler);
            return;
         case 1678:
            this.addChild((XmlElement2)handler);
            return;
         case 1679:
            this.addChild((XmlElement2)handler);
            return;
         case 1759:
            this.addChild((XmlElement2)handler);
            return;
         case 1790:
            this.addChild((XmlElement2)handler);
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }

   /**
    * 35/1790 yields a WordRunElement here. BodyContainer, by contrast, builds a MathRunElement for
    * 16/1790 and leaves 35/1790 to XmlElement2.
    */
   @Override
   public final ElementHandler createChild(int namespace, ParseContext context) {
      if(namespace == 16) {
         switch(context.getId()) {
         case 1598:
            return new InnerElement(namespace, context);
         }
      }

      if(namespace == 35) {
         switch(context.getId()) {
         case 1790:
            return new WordRunElement(namespace, context);
         }
      }

      return super.createChild(namespace, context);
   }
}
