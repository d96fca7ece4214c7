package unnamed;

public enum PageOrientation {

  DEFAULT("default"),
  PORTRAIT("portrait"),
  LANDSCAPE("landscape"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private PageOrientation(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static PageOrientation fromXmlValue(final String value0) {
    // "default" maps to DEFAULT. An absent attribute must be handled by the caller, since null
    // throws IllegalArgumentException.
    for (PageOrientation c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
