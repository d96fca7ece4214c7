package unnamed;

public enum TableUpdateMode {

  INSERT_DELETE("insertDelete"),
  INSERT_CLEAR("insertClear"),
  OVERWRITE_CLEAR("overwriteClear"),;

  /**
   * XML value of this constant.
   */
  private final String xmlValue;

  private TableUpdateMode(String xmlValue0) {
    this.xmlValue = xmlValue0;
  }

  /**
   * Return the matching constant for the value.
   */
  public static TableUpdateMode fromXmlValue(final String value0) {
    // Case-sensitive: "insertDelete" matches INSERT_DELETE, while "insertdelete" throws
    // IllegalArgumentException, and so does null.
    for (TableUpdateMode c : values().clone()) {
      if (c.xmlValue.equals(value0)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value0);
  }
}
