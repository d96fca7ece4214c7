/*
 * Per-field filter; accept takes no arguments, so it cannot inspect the field.
 */
package unnamed;

public abstract interface FieldFilter
{
  public abstract boolean accept();
}
