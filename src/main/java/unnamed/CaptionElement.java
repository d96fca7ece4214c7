/*
 * Checks the attributes of a caption element as it opens. Each attribute that is present in the
 * WordprocessingML main namespace is converted, and the result is thrown away. An exception from
 * any conversion stops startElement before the base class runs. No value is kept on the object.
 * Children pass to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses chapNum, heading, noLabel, numFmt, pos and sep in this fixed order, whatever their order
 * in the XML. If several parses throw, the first listed is the one that propagates.
 */
public final class CaptionElement extends XmlElement2 {
   /**
    * Only forwards both arguments to XmlElement2.
    */
   public CaptionElement(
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
         // The namespace-qualified getValue matches only attributes bound to this URI, so an
         // unprefixed chapNum gives null and is skipped.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapNum");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "heading");
         if (a_value != null) {
            // The converted value is dropped here, as with every conversion in this method.
            parseBigInteger(a_value);
         }
      }
      {
         // name is looked up but not checked or converted, so any value passes this step.
         a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noLabel");
         if (a_value != null) {
            new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numFmt");
         if (a_value != null) {
            NumberingFormat.fromXmlValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
         if (a_value != null) {
            // pos is read with PositionSide and sep with PunctuationKind; each is called only when
            // its attribute is present.
            PositionSide.fromValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep");
         if (a_value != null) {
            PunctuationKind.fromValue(a_value);
         }
      }
      // Reached only when every parse above completes.
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }
   
   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      // The override adds nothing: every child, in any namespace, reaches XmlElement2.
      super.attachChild(a_namespaceId, a_context, a_child);
   }
   
}
