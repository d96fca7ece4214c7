/*
 * Maps the eight horizontal alignment names from XML text to constants. fromXmlValue walks
 * copyValues in declaration order and throws IllegalArgumentException unless one matches exactly.
 */
package unnamed;

public enum HorizontalAlignment {

  GENERAL("general"),
  LEFT("left"),
  CENTER("center"),
  RIGHT("right"),
  FILL("fill"),
  JUSTIFY("justify"),
  CENTER_CONTINUOUS("centerContinuous"),
  DISTRIBUTED("distributed"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  /**
   * Callers get their own array, so reordering or overwriting it leaves the enum's constants
   * untouched.
   */
  public static HorizontalAlignment[] copyValues() { return values().clone(); }

  private HorizontalAlignment(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static HorizontalAlignment fromXmlValue(final String value0) {
    for (HorizontalAlignment c :  copyValues()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
