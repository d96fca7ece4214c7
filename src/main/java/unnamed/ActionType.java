package unnamed;

public enum ActionType {

  BLANK("blank"),
  FORMATTING("formatting"),
  DRILL("drill"),
  FORMULA("formula"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ActionType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ActionType fromXmlValue(final String value0) {
    // A linear scan over four constants. Any unmatched value, null included, throws
    // IllegalArgumentException.
    for (ActionType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
