/*
 * Request record for PageRenderThread, which waits on this object until ready, then clears ready
 * and copies the fields under its lock; queueImage reads fitToWidth.
 */
package unnamed;

final class RenderParams {
  int command;
  int pageIndex;
  boolean fitToWidth;
  int widthHint;
  int heightHint;
  int quality;
  int flags;
  int offsetX;
  int offsetY;
  boolean drawAnnotations;
  final PageHost owner;
  boolean ready;

  private RenderParams(PageHost owner) {
    this.owner = owner;
    this.ready = false;
  }

  RenderParams(PageHost owner, byte marker) {
    this(owner);
  }
}
