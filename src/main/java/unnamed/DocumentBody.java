/*
 * Gathers chosen child handlers into one ordered list. attachChild appends every listed namespace
 * 16 and namespace 35 tag through appendChild, drops tag 1946, and passes the rest to XmlElement2.
 * createChild supplies an InnerElement only for namespace 16 tag 1598; every other handler,
 * including those of the kept tags, comes from the base class. Children of all kept tags share the
 * single list, so their relative order is exactly the order in which attachChild received them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects listed child elements in arrival order. No attributes are read, so startElement is
 * inherited unchanged.
 */
public final class DocumentBody extends XmlElement2 {

   public DocumentBody(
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
      // Kept handlers are cast to XmlElement2. A handler of any other type throws
      // ClassCastException.
      if (a_namespaceId == 16) {
         // Tag 1599 is kept just like 1598, but it has no createChild case, so its handler comes
         // from the base class.
         switch (a_context.getTagId()) {
            case 1598:
               appendChild((XmlElement2)a_child);
               return;
            case 1599:
               appendChild((XmlElement2)a_child);
               return;
            default:
               break;               
         }
      }
      // Listed tags are kept. Unlisted ones fall through to the base class.
      if (a_namespaceId == 35) {
         switch (a_context.getTagId()) {
            // Every kept tag performs the same append. Keeping a new tag means adding a case here,
            // and its handler must be an XmlElement2.
            case 396:
               appendChild((XmlElement2)a_child);
               return;
            case 532:
               appendChild((XmlElement2)a_child);
               return;
            case 533:
               appendChild((XmlElement2)a_child);
               return;
            case 717:
               appendChild((XmlElement2)a_child);
               return;
            case 718:
               appendChild((XmlElement2)a_child);
               return;
            case 794:
               appendChild((XmlElement2)a_child);
               return;
            case 795:
               appendChild((XmlElement2)a_child);
               return;
            case 796:
               appendChild((XmlElement2)a_child);
               return;
            case 797:
               appendChild((XmlElement2)a_child);
               return;
            case 798:
               appendChild((XmlElement2)a_child);
               return;
            case 799:
               appendChild((XmlElement2)a_child);
               return;
            case 800:
               appendChild((XmlElement2)a_child);
               return;
            case 801:
               appendChild((XmlElement2)a_child);
               return;
            case 802:
               appendChild((XmlElement2)a_child);
               return;
            case 861:
               appendChild((XmlElement2)a_child);
               return;
            case 1294:
               appendChild((XmlElement2)a_child);
               return;
            case 1511:
               appendChild((XmlElement2)a_child);
               return;
            case 1512:
               appendChild((XmlElement2)a_child);
               return;
            case 1513:
               appendChild((XmlElement2)a_child);
               return;
            case 1514:
               appendChild((XmlElement2)a_child);
               return;
            case 1515:
               appendChild((XmlElement2)a_child);
               return;
            case 1516:
               appendChild((XmlElement2)a_child);
               return;
            case 1647:
               appendChild((XmlElement2)a_child);
               return;
            case 1678:
               appendChild((XmlElement2)a_child);
               return;
            case 1679:
               appendChild((XmlElement2)a_child);
               return;
            case 1759:
               appendChild((XmlElement2)a_child);
               return;
            case 1939:
               appendChild((XmlElement2)a_child);
               return;
            // Consumed here: neither stored nor handed to the base class.
            case 1946:
               return;
            case 2195:
               appendChild((XmlElement2)a_child);
               return;
            default:
               break;               
         }
      }      
      // Reached by other namespaces and by unlisted tags of 16 and 35. The base class decides what
      // becomes of them.
      super.attachChild(
         a_namespaceId, 
         a_context,
         a_child
      );
   }
   
   /**
    * The list is created on first use, so children is null when nothing was kept.
    */
   private void appendChild(final XmlElement2 a_child) {
      if (children == null) {
         children = new ArrayList();
      }
      // Nothing is deduplicated: the same tag arriving twice adds two entries.
      children.add(a_child);
   }
   
   @Override
   public final ElementHandler createChild(
      final int a_namespaceId,
      final ParseContext a_context
   ) {
      // Only tag 1598 has a custom handler. All other children, including the namespace 35 tags
      // kept above, come from the base class.
      if (a_namespaceId == 16) {
         switch (a_context.getTagId()) {
            case 1598:
               // This handler comes back through attachChild under 1598, where it is cast to
               // XmlElement2.
               return new InnerElement(a_namespaceId, a_context);
            default:
               break;               
         }
      }
      return super.createChild(
         a_namespaceId, 
         a_context
      );
   }

   
   /**
    * Raw list of XmlElement2 handlers mixing tags from both namespaces. It is null until
    * appendChild first runs.
    */
   private List children;
}
