/*
 * Fills the public colour fields from the element's w: attributes when it starts, then hands the
 * event to the base handler. Fields are only ever assigned, never cleared, so on a reused object a
 * missing attribute leaves the earlier value in place.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * The colour of a run's text (w:color): an RGB value or "auto", optionally a theme colour with a
 * tint or shade. Each field stays null when its attribute is absent.
 */
public final class RunColorElement extends XmlElement2 {
   public RgbColorValue color;
   public ThemeColorRef themeColor;
   public byte[] themeTint;
   public byte[] themeShade;

   public RunColorElement(final int a_namespaceId, final ParseContext a_context) {
      super(a_namespaceId, a_context);
   }

   @Override
   public final void startElement(
      final String a_namespaceUri,
      final String a_localName,
      final String a_qualifiedName,
      final Attributes a_attributes
   ) {
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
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
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
         if (a_value != null) {
            // Tint and shade both go through parseHex and are kept as byte arrays, not as numbers.
            this.themeTint = parseHex(a_value);
         }
      }
      {
         final String a_value = a_attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
         if (a_value != null) {
            this.themeShade = parseHex(a_value);
         }
      }
      // The fields are set before the base handler's start processing runs, so anything that
      // processing triggers already sees them.
      super.startElement(a_namespaceUri, a_localName, a_qualifiedName, a_attributes);
   }

   /**
    * Children are not kept here; each one goes to the base class.
    */
   @Override
   public final void attachChild(final int a_namespaceId, final ParseContext a_context, final ElementHandler a_child) {
      super.attachChild(a_namespaceId, a_context, a_child);
   }
}
