/*
 * Collects kind-4 tag 619 children as PriorityEntry handlers, in document order, into a private
 * list with no accessor here. Everything else goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PriorityList extends XmlElement2 {
   private List items;
   
   public PriorityList(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               case 619:
                  PriorityEntry entry = (PriorityEntry) handler;
                  // items stays null until the first entry. The cast fails if the handler built
                  // for 619 is not a PriorityEntry.
                  if (this.items == null) {
                     this.items = new ArrayList();
                  }

                  this.items.add(entry);
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
