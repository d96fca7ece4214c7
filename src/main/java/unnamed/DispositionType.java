package unnamed;

/**
 * A part's Content-Disposition type. An empty or missing disposition counts as inline; any other
 * value is Unknown.
 */
public enum DispositionType {
  Inline, Attachment, Unknown;

  public static DispositionType fromString(String s) {
    if (s == null || s.length() == 0 || s.equalsIgnoreCase("inline")) {
      return Inline;
    }
    if (s.equalsIgnoreCase("attachment")) {
      return Attachment;
    }
    return Unknown;
  }
}
