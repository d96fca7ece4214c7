/*
 * Request record PrefetchThread waits on: command, page index and ready flag, read under its lock.
 */
package unnamed;

final class RenderRequest {
  int command;
  int pageIndex;
  boolean fitToWidth;
  final PageHost owner;
  boolean ready;

  private RenderRequest(PageHost owner) {
    this.owner = owner;
    this.ready = false;
  }

  RenderRequest(PageHost owner, byte marker) {
    this(owner);
  }
}
