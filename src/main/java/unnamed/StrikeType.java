/*
 * Converts between constants and the strike-through strings noStrike, sngStrike and dblStrike.
 */
package unnamed;

public enum StrikeType {
   NO_STRIKE("noStrike"),
   SNG_STRIKE("sngStrike"),
   DBL_STRIKE("dblStrike");
   private final String value;

   private StrikeType(String v) {
      this.value = v;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Searches all three constants in turn. A string that matches none, such as "NoStrike", throws
    * IllegalArgumentException carrying that string.
    */
   public static StrikeType fromValue(String v) {
      StrikeType[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         StrikeType c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
