package unnamed;

public enum AggregationType {

  U("u"),
  A("a"),
  D("d"),
  AA("aa"),
  AD("ad"),
  NA("na"),
  ND("nd"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private AggregationType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static AggregationType fromXmlValue(final String value0) {
    // Whole-string match, so "a" gives A and "aa" gives AA. A prefix never matches.
    for (AggregationType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
