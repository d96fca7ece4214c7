/*
 * Request record TileRenderThread waits on, with fields copied under its lock once ready is set;
 * PageCache.tryReduce also reads fitToWidth.
 */
package unnamed;

final class ViewRequest {
  int command;
  int pageIndex;
  boolean fitToWidth;
  int widthHint;
  int heightHint;
  int quality;
  int flags;
  int offsetX;
  int offsetY;
  final PageHost owner;
  boolean ready;

  private ViewRequest(PageHost owner) {
    this.owner = owner;
    ready = false;
  }

  ViewRequest(PageHost owner, byte marker) {
    this(owner);
  }
}
