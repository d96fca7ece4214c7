/*
 * Waits on the owner's ViewRequest until ready, then copies the page, width hint, quality and
 * offsets under that lock. For command 3 on a page that already holds images, it clears
 * tileComplete and re-renders the tile at those offsets, posting event 9 when renderTile reports
 * success. tilePage tracks the page being worked on. Command 1, or an exception while waiting,
 * ends the thread. Other failures mark the page failed, post event 14 for OutOfMemoryError or 5
 * otherwise, and reset tilePage to 0.
 */
package unnamed;

final class TileRenderThread extends Thread {
  final PageHost owner;

  TileRenderThread(final PageHost pageHost) {
    super();
    this.owner = pageHost;
  }

  @Override
  public final void run() {
    do {
      try {
        int command;
        int pageIndex;
        int widthHint;
        int quality;
        int offsetX;
        int offsetY;
        synchronized (this.owner.viewRequest) {
          while (!this.owner.viewRequest.ready) {
            this.owner.viewRequest.wait();
          }
          this.owner.viewRequest.ready = false;
          // command 1 stops the thread
          if (this.owner.viewRequest.command == 1) {
            return;
          }
          command = this.owner.viewRequest.command;
          pageIndex = this.owner.viewRequest.pageIndex;
          widthHint = this.owner.viewRequest.widthHint;
          quality = this.owner.viewRequest.quality;
          offsetX = this.owner.viewRequest.offsetX;
          offsetY = this.owner.viewRequest.offsetY;
        }
        try {
          this.owner.tilePage = pageIndex;
          // Pages with no images are skipped, so no tile is drawn for them.
          if (command == 3 && this.owner.pageCache.getImages(this.owner.tilePage) != null) {
            this.owner.tileComplete = false;
            final boolean tileOK = this.owner.renderTile(pageIndex, widthHint, quality, offsetX, offsetY);
            if (tileOK) {
              this.owner.postEvent(9, pageIndex);
            }
          }
        } catch (final OutOfMemoryError outOfMemoryError) {
          this.owner.postEvent(14, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.tilePage = 0;
        } catch (final Exception e) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.tilePage = 0;
        } catch (final Error error) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.tilePage = 0;
        }
      } catch (final Exception e) {
        break;
      }
    } while (true);
  }
}
