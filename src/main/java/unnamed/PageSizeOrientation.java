/*
 * Maps the two XML page orientation tokens, "portrait" and "landscape", to constants; fromXmlValue
 * returns the first constant, in declaration order, whose token equals the input.
 */
package unnamed;

public enum PageSizeOrientation {

   PORTRAIT( "portrait" ), // NOI18N
   LANDSCAPE( "landscape" ); // NOI18N
  
   private PageSizeOrientation(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * Exact, case-sensitive token match; null or unknown input throws IllegalArgumentException.
    */
   public static PageSizeOrientation fromXmlValue(final String value) {
      final PageSizeOrientation[] values = PageSizeOrientation.values().clone();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   /**
    * Set once by the constructor and matched by fromXmlValue.
    */
   private final String xmlValue;
}
