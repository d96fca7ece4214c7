/*
 * Reads the vMerge and vMergeOrig attributes of a vertical-merge element and passes each value
 * found to ContRestType.fromCode. RevisionInfoParser then handles the element, and children go
 * straight to that base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VerticalMerge extends RevisionInfoParser {
   public VerticalMerge(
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
         // Both attributes go through the same mapping, and either may be absent without affecting
         // the other.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge");
         if (a_value != null) {
            ContRestType.fromCode(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMergeOrig");
         if (a_value != null) {
            ContRestType.fromCode(a_value);
         }
      }

      // The full attribute set, both merge attributes included, still reaches
      // RevisionInfoParser.startElement after the two lookups.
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
