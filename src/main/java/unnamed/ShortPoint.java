/*
 * Holds two shorts and writes them through the given writer, x first.
 */
package unnamed;

public final class ShortPoint {
  private short x;
  private short y;

  public final void write(final LittleEndianWriter dw) {
    dw.writeShort(x);
    dw.writeShort(y);
  }
}
