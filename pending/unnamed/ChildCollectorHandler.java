package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The handler of an m:oMath element: keeps every finished child (math objects, runs, and the
 * WordprocessingML elements allowed between them) in document order.
 */
public final class ChildCollectorHandler extends XmlElement2 {

   /**
    * Stays null until the first child arrives.
    */
   public List children;

   public ChildCollectorHandler(int namespaceId, ParseContext elementType) {
      super(namespaceId, elementType);
   }

   @Override
   public final void attachChild(int namespaceId, ParseContext elementType, ElementHandler child) {
      if (this.children == null) {
         this.children = new ArrayList();
      }
      this.children.add(child);
   }
}
