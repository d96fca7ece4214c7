package unnamed;

public enum ObjectDisplayMode {

  ALL("all"),
  PLACEHOLDERS("placeholders"),
  NONE("none"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ObjectDisplayMode(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ObjectDisplayMode fromXmlValue(final String value0) {
    // "placeholders" gives PLACEHOLDERS. Other spellings, case changes and null throw
    // IllegalArgumentException.
    for (ObjectDisplayMode c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
