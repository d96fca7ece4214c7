/*
 * Maps the four axis-direction strings none, x, y and xy to constants.
 */
package unnamed;

public enum AxisDirection {
   NONE("none"),
   X("x"),
   Y("y"),
   XY("xy");
   private final String value;

   private AxisDirection(String v) {
      this.value = v;
   }

   /**
    * Matching is exact and case-sensitive, so "X" or null throws IllegalArgumentException.
    */
   public static AxisDirection fromValue(String v) {
      AxisDirection[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         AxisDirection c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
