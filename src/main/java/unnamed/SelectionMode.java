package unnamed;

public enum SelectionMode {

  M("m"),
  V("v"),
  S("s"),
  C("c"),
  R("r"),
  P("p"),
  K("k"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private SelectionMode(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static SelectionMode fromXmlValue(final String value0) {
    // Single-letter values are case-sensitive: "m" gives M, while "M" throws
    // IllegalArgumentException.
    for (SelectionMode c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
