package unnamed;

public enum OleUpdateMode {

  OLEUPDATE_ALWAYS,
  OLEUPDATE_ONCALL,;

  /**
   * Return the enum constant whose name equals the value.
   */
  public static OleUpdateMode fromXmlValue(final String value0) {
    // Matches constant names exactly, e.g. "OLEUPDATE_ALWAYS". Null throws NullPointerException.
    return Enum.valueOf(OleUpdateMode.class, value0);
  }
}
