/*
 * Extends ColumnRange by keeping the raw name attribute in a public field, and leaves the column
 * bounds and everything else to the parent classes.
 */
package unnamed;

import org.xml.sax.Attributes;

public class NamedColumnRange extends ColumnRange {
   public NamedColumnRange(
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
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
         if (a_value != null) {
            // The name is stored exactly as given, with no trimming or checks, and stays null when
            // the attribute is absent.
            this.name = a_value;
         }
      }
      // ColumnRange.startElement then reads colFirst and colLast and passes the element on to
      // DisplacedIdElement.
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
   
   public String name;
   
}
