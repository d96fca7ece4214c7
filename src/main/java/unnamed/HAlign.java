/*
 * Maps the five horizontal alignment strings to constants. fromValue scans a copy of values() in
 * order with a case-sensitive equals, and throws IllegalArgumentException for any other string,
 * null included.
 */
package unnamed;

/**
 * Horizontal alignment values.
 */
public enum HAlign
{

  LEFT("left"),
  RIGHT("right"),
  CENTER("center"),
  INSIDE("inside"),
  OUTSIDE("outside");

  public static HAlign[] copyValues()
  {
    return values().clone();
  }

  private HAlign(String v)
  {
    this.value = v;
  }

  public static HAlign fromValue(String searchValue) {
    HAlign[] ups = copyValues();

    for (int i = 0; i < ups.length; i++) {
      if (ups[i].value.equals(searchValue)) {
        return ups[i];
      }
    }

    throw new IllegalArgumentException(searchValue);
  }

  private final String value;
}
