package unnamed;

public enum CopyFormat {

  NONE("none"),
  RTF("rtf"),
  ALL("all"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private CopyFormat(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static CopyFormat fromXmlValue(final String value0) {
    // Exact match only. An unknown value or null throws IllegalArgumentException naming the value.
    for (CopyFormat c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
