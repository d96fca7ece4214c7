package unnamed;

public enum ValueObjectType {

  PROMPT("prompt"),
  VALUE("value"),
  CELL("cell"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ValueObjectType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ValueObjectType fromXmlValue(final String value0) {
    // Exact, case-sensitive lookup. Null or unknown text throws IllegalArgumentException with the
    // value as its message.
    for (ValueObjectType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
