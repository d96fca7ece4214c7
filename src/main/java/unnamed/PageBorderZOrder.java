/*
 * Enum of the XML values front and back; copyValues hands out a copy of the constants.
 */
package unnamed;

public enum PageBorderZOrder {

   FRONT( "front" ), // NOI18N
   BACK( "back" ); // NOI18N
 
   public static PageBorderZOrder[] copyValues() {
      return values().clone();
   }
  
   private PageBorderZOrder(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * Each constant is tried with equals in turn. "back" gives BACK, and an unmatched value, null
    * included, throws IllegalArgumentException with that value as its message.
    */
   public static PageBorderZOrder fromXmlValue(final String value) {
      final PageBorderZOrder[] values = PageBorderZOrder.copyValues();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
