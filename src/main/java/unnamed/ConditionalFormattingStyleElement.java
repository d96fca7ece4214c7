/*
 * Checks a conditional table style's on/off attributes as the element opens. Each attribute is
 * looked up by namespace and name, and each present value goes through an OnOffAttribute
 * constructor whose result is not kept. After the twelve checks and the val lookup, the element
 * goes on to XmlElement2. Child elements get no handling of their own here.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads twelve band, row and column attributes through OnOffAttribute, and val, each only when
 * present.
 */
public final class ConditionalFormattingStyleElement extends XmlElement2 {
   /**
    * The namespace id and context are only handed on to XmlElement2.
    */
   public ConditionalFormattingStyleElement(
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
         // Attributes are handled in the order written here, not the order in the document. The
         // first OnOffAttribute constructor that throws stops the remaining lookups and the base
         // class.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenHBand");
         // An absent attribute gives null and is skipped, so OnOffAttribute only ever sees text
         // that is present.
         if (a_value != null) {
            // The new object is not stored; the only effect of this line is whatever its
            // constructor does with the value.
            new OnOffAttribute(a_value);
         }
      }
      {
         // The lookup takes both namespace URI and local name, so an evenVBand with no prefix, or
         // in another namespace, is not found and counts as absent.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenVBand");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         // The column and row attributes follow the two even bands and use the same pattern: look
         // up, skip on null, construct.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         // The four corner attributes are checked one after another, in the order
         // firstRowFirstColumn, firstRowLastColumn, lastRowFirstColumn, lastRowLastColumn, with
         // lastColumn and lastRow between the two pairs.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowFirstColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowLastColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowFirstColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowLastColumn");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         // The two odd bands come last among the twelve, so a failing value here stops the handler
         // only after every other check has passed.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddHBand");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddVBand");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         // val is looked up last, after every band, row and column attribute.
         a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
      }
      // Reached only when all twelve attributes above are absent or construct without throwing.
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }
   

   /**
    * Only delegates, so every child, whatever its id, gets XmlElement2's handling.
    */
   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      super.attachChild(a_namespaceId, a_context, a_child);
   }
   
}
