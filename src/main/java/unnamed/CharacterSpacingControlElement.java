/*
 * Reads its element's val attribute into alignment as a CompressionMode, then lets XmlElement2
 * handle the element; attachChild only passes its arguments to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Holds the val attribute parsed as a CompressionMode.
 */
public final class CharacterSpacingControlElement extends XmlElement2 {
   
   public CharacterSpacingControlElement(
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
         // alignment stays null when val is absent. It is set before the base class runs.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
         if (a_value != null) {
            this.alignment = CompressionMode.fromValue(a_value);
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
   
   /**
    * The attribute is looked up by namespace URI, so a val outside the WordprocessingML namespace
    * leaves this unchanged; a later start element that has val overwrites it.
    */
   public CompressionMode alignment;
   
}
