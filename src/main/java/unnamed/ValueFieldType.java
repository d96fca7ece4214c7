package unnamed;

public enum ValueFieldType {

  V("v"),
  G("g"),
  S("s"),
  T("t"),
  W("w"),
  M("m"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ValueFieldType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ValueFieldType fromXmlValue(final String value0) {
    // Same rule as above: "v" matches V, while upper-case or null input throws
    // IllegalArgumentException.
    for (ValueFieldType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
