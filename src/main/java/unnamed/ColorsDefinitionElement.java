/*
 * Sorts the child handlers of a color definition container by tag into three lazily created lists.
 * The start event goes on to XmlElement2 after minVer and uniqueId are looked up. Only styleLabels
 * is public; titles and descriptions are private and have no accessor here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Kind-4 children by tag: 868 go to descriptions, 2130 to styleLabels and 2258 to titles, each
 * kept in document order.
 */
public final class ColorsDefinitionElement extends XmlElement2 {
   /**
    * Null until the first tag 2258 child arrives. descriptions behaves the same for tag 868.
    */
   private List titles;
   private List descriptions;
   public List styleLabels;
   
   public ColorsDefinitionElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("minVer");
      attributes.getValue("uniqueId");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            // Tags 621 and 1036 are consumed without being stored. An unmatched tag leaves this
            // switch and falls into default, so XmlElement2 handles it.
            switch (context.tagId()) {
               case 621:
               case 1036:
                  return;
               case 868:
                  // The cast throws ClassCastException if the handler built for tag 868 is not a
                  // DiagramDescriptionElement. The same holds for tags 2130 and 2258 with their
                  // types.
                  DiagramDescriptionElement description = (DiagramDescriptionElement) handler;
                  if (this.descriptions == null) {
                     this.descriptions = new ArrayList();
                  }
                  this.descriptions.add(description);
                  return;
               case 2130:
                  ColorsStyleLabelElement styleLabel = (ColorsStyleLabelElement) handler;
                  // Each list is created on its first child, so a container with no style labels
                  // has styleLabels null.
                  if (this.styleLabels == null) {
                     this.styleLabels = new ArrayList();
                  }
                  this.styleLabels.add(styleLabel);
                  return;
               case 2258:
                  DiagramTitleElement title = (DiagramTitleElement) handler;
                  if (this.titles == null) {
                     this.titles = new ArrayList();
                  }
                  this.titles.add(title);
                  return;
            }
         default:
            // Also reached for every kind other than 4.
            super.attachChild(i, context, handler);
      }
   }
}
