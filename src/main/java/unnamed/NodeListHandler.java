/*
 * Collects elements into a list, nesting only one level: elements that start inside node 9 or node
 * 54 become children of that element, not top-level entries. Start events build the elements, end
 * events only close the open list, and text and entities are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

final class NodeListHandler implements XmlHandler {
   List elements;

   List groupElements;

   List shapeElements;


   public NodeListHandler() {
      this.elements = new ArrayList();
   }


   @Override
   public final void onStartElement(int nodeId, String name, String localName, Attributes attributes) {
      List attrs = XmlAttribute.fromAttributes(attributes);
      XmlElement element = new XmlElement(null, name, localName, attrs);
      // While a group is open, every element goes into it, even if a shape list is also open.
      if (this.groupElements != null) {
         this.groupElements.add(element);
      } else if (this.shapeElements != null) {
         this.shapeElements.add(element);
      } else {
         this.elements.add(element);
      }

      // The element is added before the switch, so a 9 or 54 element lands in the enclosing list,
      // and its own new list receives the elements that follow.
      switch (nodeId) {
         case 9 :
            this.groupElements = new ArrayList();
            element.children = this.groupElements;
            break;
         case 54 :
            this.shapeElements = new ArrayList();
            element.children = this.shapeElements;
            break;
      }
   }


   @Override
   public final void onEndElement(int nodeId, String name, String localName) {
      // Closing clears only the matching list, so later elements go to the other open list or to
      // the top level.
      if (nodeId == 9 && this.groupElements != null) {
         this.groupElements = null;
      } else if (nodeId == 54 && this.shapeElements != null) {
         this.shapeElements = null;
      }
   }


   @Override
   public final void characters(char[] ch, int start, int length) {
   }


   @Override
   public final void onEntity(String name, String value) {
   }
}
