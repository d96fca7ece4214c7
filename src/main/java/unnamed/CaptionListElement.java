package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CaptionListElement extends XmlElement2 {
   public CaptionListElement(
      final int a_namespaceId, 
      final ParseContext a_context
   ) {
      super( a_namespaceId, a_context );
   }

   
   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      // Tag 439 is dropped. Tag 617 must be a CaptionElement, or the cast throws. Kept items
      // stay in arrival order, and items is null until the first.
      if (a_namespaceId == 35) {
         switch (a_context.getTagId()) {
            case 439:
               return;
            case 617:
               final CaptionElement a_settings = (CaptionElement)a_child;
               if (items == null) {
                  items = new ArrayList();
               }
               items.add(a_settings);
               return;               
            default:
               break;               
         }
      }      
      super.attachChild(
         a_namespaceId, 
         a_context,
         a_child
      );
   }
   
   private List items;
}
