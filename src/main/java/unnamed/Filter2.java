package unnamed;

/**
 * Decides whether a visited field is collected. accept takes no argument.
 */
public abstract interface Filter2
{
  public abstract boolean accept();
}
