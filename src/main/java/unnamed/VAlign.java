/*
 * Maps the five vertical alignment strings to constants. fromValue scans a copy of values() with a
 * case-sensitive equals, and throws IllegalArgumentException for any other string, null included.
 */
package unnamed;

/**
 * Vertical alignment values.
 */
public enum VAlign
{

  TOP("top"),
  BOTTOM("bottom"),
  CENTER("center"),
  INSIDE("inside"),
  OUTSIDE("outside");

  public static VAlign[] copyValues()
  {
    return values().clone();
  }

  private VAlign(String v)
  {
    this.value = v;
  }

  public static VAlign fromValue(String searchValue) {
    VAlign[] ups = copyValues();

    for (int i = 0; i < ups.length; i++) {
      if (ups[i].value.equals(searchValue)) {
        return ups[i];
      }
    }

    throw new IllegalArgumentException(searchValue);
  }

  private final String value;
}
