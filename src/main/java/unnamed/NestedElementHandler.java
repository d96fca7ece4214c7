/*
 * Builds a tree of XmlElement objects from start, end, text and namespace events. Each handler
 * holds one open element at a time. When a child starts while an element is open, a handler for
 * that element's child list is created, and all later events travel down that chain until the
 * child closes. Mappings reported through onEntity before an element starts are buffered and
 * attached to the next element created, at whatever depth.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;

final class NestedElementHandler implements XmlHandler {
   /**
    * Mappings gathered from onEntity, keyed by the entity value, waiting for the next element to
    * start.
    */
   private HashMap pendingAttributes;

   XmlElement parent;

   XmlElement current;

   List elements;

   StringBuffer textBuffer;

   NestedElementHandler nested;


   public NestedElementHandler() {
      this.elements = new ArrayList();
   }

   private NestedElementHandler(XmlElement parent, List elements, HashMap pendingAttributes) {
      this.parent = parent;
      this.elements = elements;
      this.pendingAttributes = pendingAttributes;
   }


   @Override
   public final void onStartElement(int nodeId, String name, String namespaceUri, Attributes attributes) {
      if (this.nested != null) {
         this.nested.onStartElement(nodeId, name, namespaceUri, attributes);
      } else if (this.current != null) {
         if (this.current.children == null) {
            ArrayList list = new ArrayList();
            this.current.children = list;
         }

         // The pending mappings move to the child handler, so they land on the element that
         // handler is about to create.
         this.nested = new NestedElementHandler(this.current, this.current.children, this.pendingAttributes);
         this.pendingAttributes = null;
         this.nested.onStartElement(nodeId, name, namespaceUri, attributes);
      } else {
         List attrs = XmlAttribute.fromAttributes(attributes);
         XmlElement element = new XmlElement(this.parent, name, namespaceUri, attrs);
         this.elements.add(element);
         this.current = element;
         if (this.pendingAttributes != null) {
            this.current.namespaces = this.pendingAttributes;
            this.pendingAttributes = null;
         }

         this.textBuffer = new StringBuffer();
      }
   }


   @Override
   public final void onEndElement(int nodeId, String name, String namespaceUri) {
      if (this.nested != null) {
         this.nested.onEndElement(nodeId, name, namespaceUri);
         // A child handler with no open element has closed its element, so the next child start
         // creates a fresh handler.
         if (this.nested.current == null) this.nested = null;
      } else {
         // Only non-empty text is stored. Text that arrives while a child is open goes to the
         // child, so this holds just the text that sits directly in this element.
         if (this.textBuffer != null && this.textBuffer.length() > 0)
            this.current.data = this.textBuffer.toString();

         this.textBuffer = null;
         // Clearing current readies this handler for the next sibling and tells the parent handler
         // that this element is done.
         this.current = null;
      }
   }


   @Override
   public final void characters(char[] ch, int start, int length) {
      if (this.nested != null) {
         this.nested.characters(ch, start, length);
      } else if (this.textBuffer != null) {
         this.textBuffer.append(ch, start, length);
      }
   }


   @Override
   public final void onEntity(String name, String value) {
      if (this.nested != null) {
         this.nested.onEntity(name, value);
      } else {
         if (this.pendingAttributes == null) {
            this.pendingAttributes = new HashMap();
         }

         this.pendingAttributes.put(value, name);
      }
   }
}
