/*
 * Enum of the three XML values allPages, firstPage and notFirstPage.
 */
package unnamed;

public enum PageBorderDisplay {

   ALL_PAGES( "allPages" ), // NOI18N
   FIRST_PAGE( "firstPage" ), // NOI18N
   NOT_FIRST_PAGE( "notFirstPage" ); // NOI18N
 
   /**
    * Returns a clone, so a caller can change the array without touching the enum's own values.
    */
   public static PageBorderDisplay[] copyValues() {
      return values().clone();
   }
  
   private PageBorderDisplay(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * An exact, case-sensitive match is required; when nothing matches, null included, it throws
    * IllegalArgumentException carrying the input.
    */
   public static PageBorderDisplay fromXmlValue(final String value) {
      final PageBorderDisplay[] values = PageBorderDisplay.copyValues();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
