/*
 * Read-only view of a node's position, depth, type and visibility.
 */
package unnamed;

public interface NodeInfo
{
  int getLeft();
  int getTop();
  boolean isVisible();
  int getDepth();
  int getType();
}
