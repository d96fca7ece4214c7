/*
 * Converts between constants and the text overflow strings overflow, ellipsis and clip. The
 * constant for overflow is named _OVERFLOW_.
 */
package unnamed;

public enum TextOverflow {
   _OVERFLOW_("overflow"),
   ELLIPSIS("ellipsis"),
   CLIP("clip");
   private final String value;

   private TextOverflow(String v) {
      this.value = v;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Matching is exact and case-sensitive on the stored string. Unknown or null input throws
    * IllegalArgumentException carrying the input.
    */
   public static TextOverflow fromValue(String v) {
      TextOverflow[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         TextOverflow c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
