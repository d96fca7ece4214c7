/*
 * Maps the six comparison operator names used in XML attribute text to constants. fromXmlValue
 * scans every constant in declaration order and compares by exact, case-sensitive match.
 */
package unnamed;

public enum ComparisonOperator {

  EQUAL("equal"),
  LESS_THAN("lessThan"),
  LESS_THAN_OR_EQUAL("lessThanOrEqual"),
  NOT_EQUAL("notEqual"),
  GREATER_THAN_OR_EQUAL("greaterThanOrEqual"),
  GREATER_THAN("greaterThan"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private ComparisonOperator(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static ComparisonOperator fromXmlValue(final String value0) {
    for (ComparisonOperator c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    // Unknown text such as "LessThan" or "less than" ends here, with the rejected value as the
    // exception message.
    throw new IllegalArgumentException(value0);
  }
}
