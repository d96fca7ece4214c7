/*
 * Handles a character-set element by looking up its characterSet attribute and running its val
 * attribute through parseHex. It then leaves the rest of start handling, and all children, to
 * XmlElement2, and it declares no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CharacterSetElement extends XmlElement2 {
   
   public CharacterSetElement(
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
         a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "characterSet");
      }
      {
         // parseHex is reached only when val is present in the wordprocessingml namespace;
         // otherwise this step is skipped.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
         if (a_value != null) {
            this.parseHex(a_value);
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
