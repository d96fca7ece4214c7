/*
 * Read-only progress view: current position, total pages, and done and paused flags.
 */
package unnamed;

public abstract interface ProgressSource
{
  public abstract int getCurrentPosition();

  public abstract int getTotalPages();

  public abstract boolean isDone();

  public abstract boolean isPaused();
}
