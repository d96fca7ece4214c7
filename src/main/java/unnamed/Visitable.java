/*
 * Lets a part dispatch itself to the matching MimeVisitor method.
 */
package unnamed;

public interface Visitable
{
  public void accept(MimeVisitor mv);
}
