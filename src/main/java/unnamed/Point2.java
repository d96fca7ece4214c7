package unnamed;

/**
 * Writes x then y as ints.
 */
public final class Point2 {
  private int x;
  private int y;

  public Point2() {

  }

  public Point2(final int x, final int y) {
    this.x= x;
    this.y= y;
  }

  public final void write(final LittleEndianWriter dw) {
    dw.writeInt(x);
    dw.writeInt(y);
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj instanceof Point2) {
      final Point2 p2= (Point2)obj;
      return (x == p2.x && y == p2.y);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal points have equal x and y, so their hashes match, which keeps this consistent with
    // equals.
    return x^(y*31);
  }
}
