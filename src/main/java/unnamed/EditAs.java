package unnamed;

/**
 * Values of the editAs attribute.
 */
public enum EditAs
{

  TWO_CELL("twoCell"),
  ONE_CELL("oneCell"),
  ABSOLUTE("absolute");
  private final String value;

  private EditAs(String v)
  {
    this.value = v;
  }

  /**
   * @throws IllegalArgumentException if no constant has the given value
   */
  public static EditAs fromValue(String searchValue)
  {
    // Matching is exact and case-sensitive: "twoCell" gives TWO_CELL, while "TwoCell" throws. A
    // null value matches nothing and throws too.
    EditAs[] ups = values().clone();

    for (int i = 0; i < ups.length; i++)
    {
      if (ups[i].value.equals(searchValue)) {
        return ups[i];
      }
    }
    throw new IllegalArgumentException(searchValue);
  }
}
