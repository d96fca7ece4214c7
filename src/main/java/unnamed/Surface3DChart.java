/*
 * Parse-tree element that, when i is 1, keeps type 1955 children and type 453 children in two
 * lists of its own, drops three other child types outright and leaves everything else to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Surface3DChart extends XmlElement2
{
   /**
    * Children of type 1955 in arrival order, created with the first one and null until then.
    */
   private List conversations;
   /**
    * Children of type 453, cast to LongValueElement, and null until the first one arrives.
    */
   private List contacts;

   public Surface3DChart(int i, ParseContext elementinfo)
   {
      super(i, elementinfo);
   }

   @Override
   public final void attachChild(int i, ParseContext elementinfo, ElementHandler childnode)
   {
      if(i == 1)
         switch(elementinfo.getTypeId())
         {
         // These three types are neither stored nor passed to the superclass, so they are
         // discarded.
         case 2397: 
         case 467: 
         case 1036: 
            return;

         case 1955: 
            if(conversations == null)
               conversations = new ArrayList();
            conversations.add((SurfaceSeriesElement)childnode);
            return;

         case 453: 
            if(contacts == null)
               contacts = new ArrayList();
            contacts.add((LongValueElement)childnode);
            return;

         default:
            break;
         }
      // Reached for any other type, or whenever i is not 1.
      super.attachChild(i, elementinfo, childnode);
   }

   @Override
   public final ElementHandler createChild(int i, ParseContext elementinfo)
   {
      if(i == 1)
      {
         // Only type 1955 gets a SurfaceSeriesElement here, matching the cast in attachChild. Type
         // 453 nodes must arrive from the superclass as LongValueElement.
         switch(elementinfo.getTypeId())
         {
         case 1955: 
            return new SurfaceSeriesElement(i, elementinfo);

         default:
            break;
         }
      }
      // All other types and values of i are built by the superclass.
      return super.createChild(i, elementinfo);
   }
}
