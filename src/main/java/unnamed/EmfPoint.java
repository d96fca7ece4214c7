/*
 * An int x/y pair that writes itself as two ints, x first. Equality compares both coordinates, and
 * the hash XORs x with y times 31, so (2,1) hashes to 2^31 = 29.
 */
package unnamed;

public final class EmfPoint {
  private int x;
  private int y;

  public EmfPoint() {

  }

  public EmfPoint(final int x, final int y) {
    this.x= x;
    this.y= y;
  }

  public final void write(final LittleEndianWriter dw) {
    dw.writeInt(x);
    dw.writeInt(y);
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj instanceof EmfPoint) {
      final EmfPoint p2= (EmfPoint)obj;
      return (x == p2.x && y == p2.y);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return x^(y*31);
  }
}
