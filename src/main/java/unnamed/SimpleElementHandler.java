/*
 * Collects a flat list with one element per start event, in order, with no parent links or
 * children; ends, text and entities are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

final class SimpleElementHandler implements XmlHandler {
   List elements;


   public SimpleElementHandler() {
      this.elements = new ArrayList();
   }


   @Override
   public final void onStartElement(int nodeId, String name, String namespaceUri, Attributes attributes) {
      List attrs = XmlAttribute.fromAttributes(attributes);
      XmlElement element = new XmlElement(null, name, namespaceUri, attrs);
      this.elements.add(element);
   }


   @Override
   public final void onEndElement(int nodeId, String name, String namespaceUri) {
   }


   @Override
   public final void characters(char[] ch, int start, int length) {
   }


   @Override
   public final void onEntity(String name, String value) {
   }
}
