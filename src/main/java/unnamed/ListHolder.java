/*
 * Gathers the DisplayValueElement handlers attached for namespace 35 id 1396 into a private list
 * in attachment order, and sends every other attachment to XmlElement2. This class does not
 * override createChild, so the handler for 1396 must come from XmlElement2.createChild as a
 * DisplayValueElement, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ListHolder extends XmlElement2 {
   /**
    * Null until the first 1396 child arrives. Duplicates are kept.
    */
   private List items;

   public ListHolder(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 35) {
         switch(context.getId()) {
         case 1396:
            DisplayValueElement item = (DisplayValueElement)handler;
            if(this.items == null) {
               this.items = new ArrayList();
            }

            this.items.add(item);
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }
}
