/*
 * Maps the edge style strings none and square to constants, and back again through getValue.
 */
package unnamed;

public enum EdgeStyle {
   NONE("none"),
   SQUARE("square");
   private final String value;

   private EdgeStyle(String v) {
      this.value = v;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * fromValue(getValue()) round-trips. Any other string, including "Square" or null, throws
    * IllegalArgumentException.
    */
   public static EdgeStyle fromValue(String v) {
      EdgeStyle[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         EdgeStyle c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
