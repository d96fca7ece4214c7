/*
 * Maps eight names from XML text to constants: "range" and seven time units from seconds to years.
 * fromXmlValue scans all of them and throws IllegalArgumentException when none matches.
 */
package unnamed;

public enum DynamicFilterType {

  RANGE("range"),
  SECONDS("seconds"),
  MINUTES("minutes"),
  HOURS("hours"),
  DAYS("days"),
  MONTHS("months"),
  QUARTERS("quarters"),
  YEARS("years"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private DynamicFilterType(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static DynamicFilterType fromXmlValue(final String value0) {
    for (DynamicFilterType c : values().clone()) {
      // String.equals is exact, so "Days" or " days" matches no constant.
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
