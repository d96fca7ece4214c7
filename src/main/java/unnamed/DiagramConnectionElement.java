/*
 * Records the endpoints and type of one diagram connection from its attributes. The source and
 * destination each pair an id with an order. The only kind-4 child handled here is tag 1036, which
 * is consumed.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DiagramConnectionElement extends XmlElement2 {
   /**
    * Stays 0 when destOrd is absent, so a missing order reads the same as an explicit 0. srcOrder
    * behaves the same.
    */
   public long destOrder;
   public String destId;
   public String srcId;
   public long srcOrder;
   public RelationshipKind connectionType;
   
   public DiagramConnectionElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("destId");
      if (value != null) {
         this.destId = value;
      }
      
      value = attributes.getValue("destOrd");
      if (value != null) {
         // Long.parseLong throws NumberFormatException on text such as "1.5" or an out-of-range
         // number. That ends this start event before super.startElement runs.
         this.destOrder = Long.parseLong(value);
      }
      
      attributes.getValue("modelId");
      attributes.getValue("parTransId");
      attributes.getValue("presId");
      attributes.getValue("sibTransId");
      
      value = attributes.getValue("srcId");
      if (value != null) {
         this.srcId = value;
      }
      
      value = attributes.getValue("srcOrd");
      if (value != null) {
         this.srcOrder = Long.parseLong(value);
      }
      
      value = attributes.getValue("type");
      if (value != null) {
         // connectionType stays null when type is absent.
         this.connectionType = RelationshipKind.fromString(value);
      }
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               case 1036:
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
