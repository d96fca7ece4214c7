package unnamed;

public enum ReferenceType {

  REF("ref"),
  REF_ERROR("refError"),
  AREA("area"),
  AREA_ERROR("areaError"),
  COMPUTED_AREA("computedArea"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ReferenceType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ReferenceType fromXmlValue(final String value0) {
    // Compares against the XML value, not the constant name: "refError" matches, while "REF_ERROR"
    // throws IllegalArgumentException.
    for (ReferenceType c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
