package unnamed;

/**
 * The display aspect of an embedded OLE object in a worksheet (dvAspect attribute).
 */
public enum DvAspectParser {

  DVASPECT_CONTENT,
  DVASPECT_ICON,;

  /**
   * Return the enum constant whose name equals the value.
   */
  public static DvAspectParser fromXmlValue(final String value0) {
    return Enum.valueOf(DvAspectParser.class, value0);
  }
}
