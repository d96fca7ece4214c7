/*
 * Lets a handler steer the dispatcher that runs its parse.
 */
package unnamed;

public interface ParseControl {
  public abstract void abort();

  public abstract void skipUntilNewline();

  public abstract boolean isPageBreakPending();

}
