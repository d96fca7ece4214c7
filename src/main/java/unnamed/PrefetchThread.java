/*
 * Waits on the owner's RenderRequest until ready, then takes the command and page index under that
 * lock and records the page as the owner's prefetchPage. For command 3 on a page that already
 * holds images, it clears prefetchComplete. Command 1, or an exception such as an interrupt while
 * waiting, ends the thread. Failures while handling a request mark the page failed, post event 14
 * for OutOfMemoryError or 5 otherwise, and reset prefetchPage to 0.
 */
package unnamed;

final class PrefetchThread extends Thread {
  final PageHost owner;

  PrefetchThread(final PageHost pageHost) {
    super();
    this.owner = pageHost;
  }

  @Override
  public final void run() {
    do {
      try {
        int command;
        int pageIndex;
        synchronized (this.owner.renderRequest) {
          while (!this.owner.renderRequest.ready) {
            this.owner.renderRequest.wait();
          }
          // Clearing ready inside the lock lets a request posted later be seen on the next pass.
          this.owner.renderRequest.ready = false;
          // command 1 stops the thread
          if (this.owner.renderRequest.command == 1) {
            return;
          }
          command = this.owner.renderRequest.command;
          pageIndex = this.owner.renderRequest.pageIndex;
        }
        try {
          this.owner.prefetchPage = pageIndex;
          if (command == 3 && this.owner.pageCache.getImages(this.owner.prefetchPage) != null) {
            this.owner.prefetchComplete = false;
          }
        } catch (final OutOfMemoryError outOfMemoryError) {
          this.owner.postEvent(14, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.prefetchPage = 0;
        } catch (final Exception e) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.prefetchPage = 0;
        } catch (final Error error) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(pageIndex);
          this.owner.prefetchPage = 0;
        }
      } catch (final Exception e) {
        break;
      }
    } while (true);
  }
}
