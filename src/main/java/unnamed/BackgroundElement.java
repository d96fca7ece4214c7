/*
 * Reads a background element's color attributes into public fields and collects its child handlers
 * into its own list instead of passing them to the base class. startElement takes the attributes
 * before handing the element to XmlElement2, and attachChild runs once for each finished child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class BackgroundElement extends XmlElement2 {

   public BackgroundElement(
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
         // getValue matches on the namespace URI plus the local name, so a color attribute outside
         // the wordprocessingml namespace is not found and color stays null.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
         if (a_value != null) {
            this.color = new RgbColorValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
         if (a_value != null) {
            this.themeColor = ThemeColorRef.fromXmlValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
         if (a_value != null) {
            this.parseHex(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
         if (a_value != null) {
            this.parseHex(a_value);
         }
      }
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }

   @Override
   public final void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      // Only a namespace-35 child with tag 955 is dropped; every other child, from any namespace,
      // is kept and never reaches super.attachChild.
      if (a_namespaceId == 35) {
         switch (a_context.getTagId()) {
            case 955:
               return;
            default:
               break;               
         }
      }
      // The list is created on first use, so children stays null when no child is kept.
      if (children == null) {
         children = new ArrayList();
      }
      children.add(a_child);
   }

   public List children;
   
   public ThemeColorRef themeColor;

   public RgbColorValue color;
}
