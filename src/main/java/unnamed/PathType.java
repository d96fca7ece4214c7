package unnamed;

public enum PathType {

  LINEAR("linear"),
  PATH("path"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private PathType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static PathType fromXmlValue(final String value0) {
    // Only "linear" and "path" match. Anything else, including null, throws
    // IllegalArgumentException.
    for (PathType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
