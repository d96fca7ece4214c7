package unnamed;

public enum TabAlignment2 {
   L("l"),
   CTR("ctr"),
   R("r"),
   DEC("dec");
   private final String value;

   private TabAlignment2(String v) {
      this.value = v;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Matches the stored string exactly; any other input, null included, throws
    * IllegalArgumentException naming it.
    */
   public static TabAlignment2 fromValue(String v) {
      TabAlignment2[] all = values().clone();
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         TabAlignment2 c = all[i];
         if(c.value.equals(v)) {
            return c;
         }
      }

      throw new IllegalArgumentException(v);
   }
}
