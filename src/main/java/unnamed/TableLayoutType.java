/*
 * Enum of the XML values fixed, variable and default.
 */
package unnamed;

public enum TableLayoutType {

   FIXED( "fixed" ), // NOI18N
   VARIABLE( "variable" ), // NOI18N
   DEFAULT( "default" ); // NOI18N
  
   private TableLayoutType(final String xmlValue) {
      this.xmlValue = xmlValue;
   }
 
   /**
    * Searches a clone of values() for an exact match, so "fixed" gives FIXED; anything else throws
    * IllegalArgumentException.
    */
   public static TableLayoutType fromXmlValue(final String value) {
      final TableLayoutType[] values = TableLayoutType.values().clone();
      for(int i = 0; i < values.length; ++i) {
         if(values[i].xmlValue.equals(value)) {
            return values[i];
         }
      }
      throw new IllegalArgumentException(value);
   }
 
   private final String xmlValue;
}
