/*
 * Turns the attributes of a border element into typed public fields: color, theme color with shade
 * and tint, frame and shadow flags, spacing, size and border style. Each field is filled only when
 * its attribute is present under the wordprocessingml namespace. All fields are set before
 * XmlElement2.startElement runs, and children are passed to the base class unchanged.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * The class is not final, so a subclass can override both callbacks; an override that skips this
 * startElement leaves every field null.
 */
public class BorderProperties extends XmlElement2 {
   public BorderProperties(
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
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
         if (a_value != null) {
            this.color = new RgbColorValue(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame");
         if (a_value != null) {
            this.frame = new OnOffAttribute(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow");
         if (a_value != null) {
            this.shadow = new OnOffAttribute(a_value);
         }
      }
      {
         // space and sz go through parseBigInteger, so they are held as integers of any size
         // rather than as an int.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
         if (a_value != null) {
            this.space = this.parseBigInteger(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz");
         if (a_value != null) {
            this.size = this.parseBigInteger(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
         if (a_value != null) {
            this.themeColor = ThemeColorRef.fromXmlValue(a_value);
         }
      }
      {
         // Shade and tint are kept as the byte array that parseHex returns, not as a number.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
         if (a_value != null) {
            this.themeShade = this.parseHex(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
         if (a_value != null) {
            this.themeTint = this.parseHex(a_value);
         }
      }
      {
         // Only the val attribute feeds borderType, through BorderType.fromXmlValue.
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
         if (a_value != null) {
            this.borderType = BorderType.fromXmlValue(a_value);
         }
      }
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }
   
   @Override
   public void attachChild(
      final int a_namespaceId, 
      final ParseContext a_context, 
      final ElementHandler a_child
   ) {
      super.attachChild(a_namespaceId, a_context, a_child);
   }
   
   public OnOffAttribute frame;
   public OnOffAttribute shadow;
   public BorderType borderType;

   /**
    * Each field stays null until startElement finds its attribute, and nothing resets them, so on
    * a repeated startElement call a field whose attribute is missing keeps its earlier value.
    */
   public BigInteger size;
   public ThemeColorRef themeColor;
   public BigInteger space;
   public byte[] themeTint;
   public RgbColorValue color;
   public byte[] themeShade;
}
