/*
 * Maps the two XML strings clean and dirty to enum constants.
 */
package unnamed;

public enum DirtyState {

   CLEAN( "clean" ), // NOI18N
   DIRTY( "dirty" ); // NOI18N
  
   private DirtyState(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * Compares each constant with equals, so matching is exact and case-sensitive: "dirty" gives
    * DIRTY, while "Dirty" or null throws IllegalArgumentException.
    */
   public static DirtyState fromXmlValue(final String value) {
      final DirtyState[] values = DirtyState.values().clone();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
