package unnamed;

public enum PageOrder {

  DOWN_THEN_OVER("downThenOver"),
  OVER_THEN_DOWN("overThenDown"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private PageOrder(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the XML value of this constant.
   */
  public final String getXmlValue() {
    // The inverse of fromXmlValue: fromXmlValue(x.getXmlValue()) returns x for each constant, e.g.
    // "downThenOver".
    return xmlValue;
  }

  /**
   * Return the matching constant for the value.
   */
  public static PageOrder fromXmlValue(final String value0) {
    for (PageOrder c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
