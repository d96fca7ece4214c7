/*
 * Converts between constants and the tab alignment strings l, ctr, r and dec, in both directions.
 */
package unnamed;

public enum TextTabAlignment {
   L("l"),
   CTR("ctr"),
   R("r"),
   DEC("dec");
   private final String value;

   private TextTabAlignment(String v) {
      this.value = v;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Only the lowercase short forms match. For example, "ctr" gives CTR, but "CTR" or "center"
    * throws IllegalArgumentException.
    */
   public static TextTabAlignment fromValue(String v) {
      TextTabAlignment[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         TextTabAlignment c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
