/*
 * Maps the attributes of one layout constraint onto typed fields. Enumerated values go through
 * each type's fromString, numbers through parseDouble, and names are stored as text. Each field
 * stays null when its attribute is absent. The only child handled here is kind-4 tag 1036, which
 * is consumed.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LayoutConstraintElement extends XmlElement2 {
   public String refForName;
   public String forName;
   /**
    * Each ref-prefixed field is parsed with the same type as its unprefixed partner: refType with
    * type, refPtType with ptType, and refFor with forTarget.
    */
   public ScalingType refType;
   public ScalingType type;
   public CompareKind op;
   public NodeTarget forTarget;
   public NodeTestKind ptType;
   public NodeTestKind refPtType;
   public Double fact;
   public NodeTarget refFor;
   /**
    * Filled from the val attribute.
    */
   public Double value;
   
   public LayoutConstraintElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // One local variable is reused for every lookup. Each assignment is guarded, so a missing
      // attribute never clears a field.
      String value = attributes.getValue("for");
      if (value != null) {
         this.forTarget = NodeTarget.fromString(value);
      }
      
      value = attributes.getValue("fact");
      if (value != null) {
         // parseDouble is the XmlElement2 helper, so its handling of malformed text decides
         // whether this start event completes.
         this.fact = this.parseDouble(value);
      }
      
      value = attributes.getValue("forName");
      if (value != null) {
         this.forName = value;
      }
      
      value = attributes.getValue("op");
      if (value != null) {
         this.op = CompareKind.fromString(value);
      }
      
      value = attributes.getValue("ptType");
      if (value != null) {
         this.ptType = NodeTestKind.fromString(value);
      }
      
      value = attributes.getValue("refFor");
      if (value != null) {
         this.refFor = NodeTarget.fromString(value);
      }
      
      value = attributes.getValue("refForName");
      if (value != null) {
         this.refForName = value;
      }
      
      value = attributes.getValue("refPtType");
      if (value != null) {
         this.refPtType = NodeTestKind.fromString(value);
      }
      
      value = attributes.getValue("refType");
      if (value != null) {
         this.refType = ScalingType.fromString(value);
      }
      
      value = attributes.getValue("type");
      if (value != null) {
         this.type = ScalingType.fromString(value);
      }
      
      value = attributes.getValue("val");
      if (value != null) {
         this.value = this.parseDouble(value);
      }
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            // Other kind-4 tags, and every other kind, go to XmlElement2.
            switch(context.tagId()) {
               case 1036:
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
