/*
 * Enum of the XML values page and text, each tied to one constant.
 */
package unnamed;

public enum PageBorderOffset {

   PAGE( "page" ), // NOI18N
   TEXT( "text" ); // NOI18N
 
   public static PageBorderOffset[] copyValues() {
      return values().clone();
   }
  
   private PageBorderOffset(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * A linear exact-match search: "text" gives TEXT, while "Text" or null throws
    * IllegalArgumentException.
    */
   public static PageBorderOffset fromXmlValue(final String value) {
      final PageBorderOffset[] values = PageBorderOffset.copyValues();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
