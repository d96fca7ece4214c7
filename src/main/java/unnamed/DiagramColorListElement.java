/*
 * Collects the color children of a diagram color list and records its repeat method. startElement
 * maps meth through RepeatMode.fromString. attachChild appends six kinds of kind-0 child in
 * document order and leaves the rest to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DiagramColorListElement extends XmlElement2 {
   /**
    * Null until the first matching child. Handlers of different types share this one list in
    * arrival order.
    */
   public List children;
   /**
    * Null when meth is absent.
    */
   public RepeatMode method;
   
   public DiagramColorListElement(int i, ParseContext context) {
      super(i, context);
   }
   
   private void addChild(XmlElement2 element) {
      if (this.children == null) {
         this.children = new ArrayList();
      }
      
      this.children.add(element);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("hueDir");
      if (value != null) {
         RotationDir.fromString(value);
      }
      
      String method = attributes.getValue("meth");
      if (method != null) {
         this.method = RepeatMode.fromString(method);
      }
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 0:
            // Unmatched tags fall out of this switch into default.
            switch(context.tagId()) {
               case 1259:
               case 1766:
               case 1935:
               case 1937:
               case 2084:
               case 2167:
                  this.addChild((XmlElement2)handler);
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
