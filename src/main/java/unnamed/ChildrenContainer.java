/*
 * Collects chosen child elements in arrival order and builds its own handlers for a few of them.
 * createChild supplies a handler when a child starts, and attachChild receives that handler once
 * the child ends. Both methods decide on the pair of namespace id and tag id from the
 * ParseContext. Listed tags go into the private children list, and any pair not listed in either
 * method falls through to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ChildrenContainer extends XmlElement2 {
   
   public ChildrenContainer(
      final int a_namespaceId, 
      final ParseContext a_context
   ) {
      super( a_namespaceId, a_context );
   }
   
   @Override
   public final void startElement(
      final String a_namespaceUri,
      final String a_localName,
      final String a_qualifiedName, 
      final Attributes a_attributes
   ) {
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
         if (a_value != null) {
            BidiDirection.fromValue(a_value);
         }
      }
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }
   
   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      // Namespace 16 accepts tags 1598 and 1599. The pair is what gets checked, so a tag number
      // under a different namespace does not match here.
      if (a_namespaceId == 16) {
         switch (a_context.getTagId()) {
            case 1598:
               // The cast throws ClassCastException if the handler for this tag is not an
               // XmlElement2, so every listed tag needs a handler of that type.
               appendChild((XmlElement2) a_child);
               return;
            case 1599:
               appendChild((XmlElement2) a_child);
               return;
            default:
               break;               
         }
      }
      // Every case here does the same append; a tag id missing from the list, such as 477, goes to
      // super.attachChild instead of into children.
      if (a_namespaceId == 35) {
         switch (a_context.getTagId()) {
            case 476:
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
            case 880:
               appendChild((XmlElement2)a_child);
               return;
            case 1088:
               appendChild((XmlElement2)a_child);
               return;
            case 1264:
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
            case 1678:
               appendChild((XmlElement2)a_child);
               return;
            case 1679:
               appendChild((XmlElement2)a_child);
               return;
            case 1759:
               appendChild((XmlElement2)a_child);
               return;
            case 1790:
               appendChild((XmlElement2)a_child);
               return;
            case 1939:
               appendChild((XmlElement2)a_child);
               return;
            case 2036:
               appendChild((XmlElement2)a_child);
               return;
            case 2139:
               appendChild((XmlElement2)a_child);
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
   
   /**
    * Used by every accepted case. The list is created on first use, so children is null when no
    * child is accepted, and duplicates are not checked.
    */
   private void appendChild(final XmlElement2 a_child) {
      if (children == null) {
         children = new ArrayList();
      }
      children.add(a_child);
   }
   
   /**
    * Runs before the child's content is parsed. Namespace 16 tag 1598 gets an InnerElement,
    * namespace 35 tag 794 gets a RowContainer, tag 1939 gets a SingleChildElement, and every other
    * pair gets whatever XmlElement2 builds.
    */
   @Override
   public final ElementHandler createChild(
      final int a_namespaceId,
      final ParseContext a_context
   ) {
      if (a_namespaceId == 16) {
         switch (a_context.getTagId()) {
            case 1598:
               return new InnerElement(a_namespaceId, a_context);
            default:
               break;               
         }
      }
      if (a_namespaceId == 35) {
         switch (a_context.getTagId()) {
            case 794:
               // attachChild later appends these handlers, because 794 and 1939 are both in its
               // namespace-35 list and 1598 is in its namespace-16 list.
               return new RowContainer(a_namespaceId, a_context); 
            case 1939:
               return new SingleChildElement(a_namespaceId, a_context);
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
    * Holds accepted children, as a raw List, in the order attachChild received them.
    */
   private List children;
}
