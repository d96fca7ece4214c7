/*
 * Handles an element whose bottomLeft and bottomRight attributes are looked up in the
 * relationships namespace, not in wordprocessingml, before RelationshipBaseElement processes the
 * element. Children go straight to that base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CornerBorderSettings extends RelationshipBaseElement {

   public CornerBorderSettings(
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
      // values are read but not kept
      {
         a_attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "bottomLeft");
      }
      {
         a_attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "bottomRight");
      }
      // The base class still receives the full attribute set, both corner attributes included.
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }

   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      super.attachChild(a_namespaceId, a_context, a_child);
   }   
}
