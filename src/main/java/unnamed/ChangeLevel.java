package unnamed;

public enum ChangeLevel {

  NONE("none"),
  MAJOR("major"),
  MINOR("minor"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ChangeLevel(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ChangeLevel fromXmlValue(final String value0) {
    // Exact, case-sensitive match. "Major" or null throws IllegalArgumentException with the value
    // as its message.
    for (ChangeLevel c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
