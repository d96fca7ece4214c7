package unnamed;

public enum PaneState {

  SPLIT("split"),
  FROZEN("frozen"),
  FROZEN_SPLIT("frozenSplit"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private PaneState(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static PaneState fromXmlValue(final String value0) {
    // "frozenSplit" matches FROZEN_SPLIT only as a whole string, and "frozen" matches only FROZEN.
    for (PaneState c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
