/*
 * Handles an element whose one read attribute, a namespaced val, is passed to
 * CalendarType.parseCalendarType before XmlElement2.startElement runs. The class declares no
 * fields and forwards every child to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CalendarTypeElement extends XmlElement2 {
   
   public CalendarTypeElement(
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
         // An unprefixed or differently namespaced val is not matched by getValue, so
         // parseCalendarType is not called.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
         if (a_value != null) {
            CalendarType.parseCalendarType(a_value);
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
      super.attachChild(
         a_namespaceId,
         a_context,
         a_child
      );
   }
   
}
