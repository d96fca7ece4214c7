package unnamed;

public enum PaneQuadrant {

  BOTTOM_RIGHT("bottomRight"),
  TOP_RIGHT("topRight"),
  BOTTOM_LEFT("bottomLeft"),
  TOP_LEFT("topLeft"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private PaneQuadrant(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static PaneQuadrant fromXmlValue(final String value0) {
    // "topLeft" gives TOP_LEFT, while "top_left", "TopLeft" and null throw
    // IllegalArgumentException.
    for (PaneQuadrant c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
