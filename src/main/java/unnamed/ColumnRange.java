/*
 * Reads the colFirst and colLast attributes of a column-range element through parseBigInteger,
 * then hands the element to DisplacedIdElement; children go straight to that base class. The class
 * is not final, and NamedColumnRange extends it to add a name.
 */
package unnamed;

import org.xml.sax.Attributes;

public class ColumnRange extends DisplacedIdElement {
   
   public ColumnRange(
      final int a_namespaceId, 
      final ParseContext a_context
   ) {
      super( a_namespaceId, a_context );
   }
   
   @Override
   public void startElement(
      final String a_namespaceUri,
      final String a_localName,
      final String a_qualifiedName, 
      final Attributes a_attributes
   ) {
      {
         // Each bound is parsed only when it is present under the wordprocessingml namespace.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
         if (a_value != null) {
            this.parseBigInteger(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
         if (a_value != null) {
            this.parseBigInteger(a_value);
         }
      }
      // Runs after both column attributes, so DisplacedIdElement sees the element only once they
      // have been parsed.
      super.startElement(
         a_namespaceUri,
         a_localName,
         a_qualifiedName,
         a_attributes
      );
   }
   
   @Override
   public void attachChild(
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
