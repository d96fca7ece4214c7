/*
 * Reads the clear and type attributes of a break element into two enum fields and leaves
 * everything else, children included, to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BreakElement extends XmlElement2 {
   public BreakElement(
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
         // clear is mapped through ShadingClearType into clearType, while type is mapped through
         // BreakKind into shadingType.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear");
         if (a_value != null) {
            this.clearType = ShadingClearType.fromXmlValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
         if (a_value != null) {
            this.shadingType = BreakKind.fromXmlValue(a_value);
         }
      }
      super.startElement(
         a_namespaceUri,
         a_localName,
         a_qualifiedName,
         a_attributes
      );
   }
   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      super.attachChild(a_namespaceId, a_context, a_child);
   }
   
      /**
       * Both fields stay null when their attribute is absent.
       */
      public BreakKind shadingType;
      public ShadingClearType clearType;
}
