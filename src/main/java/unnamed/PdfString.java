package unnamed;

/**
 * A PDF string object. getString gives its bytes one char each (ISO-8859-1), so a UTF-16BE text
 * string starts with "\u00FE\u00FF".
 */
public final class PdfString {

  private final byte[] bytes;

  public PdfString(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public String getString() {
    char[] chars = new char[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      chars[i] = (char) (bytes[i] & 0xFF);
    }
    return new String(chars);
  }

  @Override
  public String toString() {
    return getString();
  }
}
