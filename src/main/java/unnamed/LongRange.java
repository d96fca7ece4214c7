/*
 * Holds a start and an end value, set separately, and writes them through the writer as two longs,
 * start first.
 */
package unnamed;

public final class LongRange {
  private long start;
  private long end;

  public final void setStart(final long start) {
    this.start= start;
  }

  public final void setEnd(final long end) {
    this.end= end;
  }

  public final void write(final LittleEndianWriter dw) {
    dw.putLong(start);
    dw.putLong(end);
  }
}
