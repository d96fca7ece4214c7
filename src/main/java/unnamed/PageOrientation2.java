package unnamed;

public enum PageOrientation2 {

   PORTRAIT( "portrait" ), // NOI18N
   LANDSCAPE( "landscape" ); // NOI18N
  
   private PageOrientation2(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * Exact, case-sensitive token match; null or unknown input throws IllegalArgumentException.
    */
   public static PageOrientation2 fromXmlValue(final String value) {
      final PageOrientation2[] values = PageOrientation2.values().clone();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
