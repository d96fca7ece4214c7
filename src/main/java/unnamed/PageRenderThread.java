/*
 * Background page renderer that waits on the owner's RenderParams until ready, copies the request
 * under that lock, and builds a list of pages to draw. The list holds the requested page first
 * and, when a memory limit is set, its neighbours up to min(maxPages, pageCount). It sets the
 * cache window to the list's span, then renders the pages in order until a new request arrives.
 * Before drawing a neighbour it trims the cache, and it posts numbered events to the owner. A
 * failure marks that page failed and waits for the next request, while command 1 or an exception
 * outside page work ends the thread.
 */
package unnamed;

final class PageRenderThread extends Thread {
  final PageHost owner;

  PageRenderThread(final PageHost pageHost) {
    super();
    this.owner = pageHost;
  }

  @Override
  public final void run() {
    try {
      // Holds the previous requested page; comparing against it tells whether the reader is moving
      // forward, which decides the neighbour order.
      int lastRenderPageIndex = 0;
      while (true) {
        final int requestedPage;
        final int widthHint;
        final int heightHint;
        final int quality;
        // Fields are copied and ready is cleared under the lock, so a request posted during
        // rendering sets ready again; that stops the slot loop below and is picked up on the next
        // pass.
        synchronized (this.owner.renderParams) {
          while (!this.owner.renderParams.ready) this.owner.renderParams.wait();
          this.owner.renderParams.ready = false;
          // command 1 stops the thread, command 3 drops the cached renders first
          if (this.owner.renderParams.command == 1) return;
          // After recycling bitmaps and resetting the owner, the request is still rendered as
          // usual.
          if (this.owner.renderParams.command == 3) {
            this.owner.pageCache.recycleAll();
            this.owner.resetRender();
          }
          requestedPage = this.owner.renderParams.pageIndex;
          widthHint = this.owner.renderParams.widthHint;
          heightHint = this.owner.renderParams.heightHint;
          quality = this.owner.renderParams.quality;
          boolean drawAnnotations = this.owner.renderParams.drawAnnotations;
          // The offsets are copied into the owner because queueImage and the offset checks below
          // read them there during this pass.
          this.owner.offsetX = this.owner.renderParams.offsetX;
          this.owner.offsetY = this.owner.renderParams.offsetY;
        }
        int[] renderedPageIndices;
        try {
          // Without a memory limit only the requested page is drawn. A zero maxPages gives an
          // empty array, so the store below throws and lands in the handlers.
          if (this.owner.memoryLimit > 0) {
            renderedPageIndices = new int[Math.min(this.owner.maxPages, this.owner.pageCount)];
          } else {
            renderedPageIndices = new int[1];
          }
          renderedPageIndices[0] = requestedPage;
        } catch (final OutOfMemoryError outOfMemoryError) {
          // Event 14 follows OutOfMemoryError and event 5 any other failure. Each handler marks
          // the page failed, resets renderingPage to 0 and goes back to waiting.
          this.owner.postEvent(14, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          continue;
        } catch (final Exception e) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          continue;
        } catch (final Error error) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          continue;
        }
        try {
          // fill the remaining slots with neighbouring pages, favouring the direction of travel
          int below = requestedPage - 1;
          int above = requestedPage + 1;
          // Moving forward, slot 2 takes the page below, and other slots take pages above while
          // aboveCount < 2*belowCount + 2; from page 10 with six slots this gives 10, 11, 9, 12,
          // 13, 14. Moving back, pages alternate below first: 10, 9, 11, 8, 12, 7.
          final boolean forward = requestedPage >= lastRenderPageIndex;
          int aboveCount = 0;
          int belowCount = 0;
          int lowestPage = requestedPage;
          int highestPage = requestedPage;
          int slot = 1;
          while (slot < renderedPageIndices.length) {
            boolean takeAbove = false;
            if (forward) {
              if (slot != 2 && aboveCount < belowCount * 2 + 2) {
                takeAbove = true;
              }
            } else if (belowCount > aboveCount) takeAbove = true;
            if (takeAbove) {
              aboveCount++;
              // At either end the other side is used instead. Since the list is no longer than
              // pageCount, a requested page in 1..pageCount always leaves an in-range page on one
              // side.
              if (above <= this.owner.pageCount) {
                renderedPageIndices[slot] = above;
                above++;
              } else {
                renderedPageIndices[slot] = below;
                below--;
              }
            } else {
              belowCount++;
              if (below > 0) {
                renderedPageIndices[slot] = below;
                below--;
              } else {
                renderedPageIndices[slot] = above;
                above++;
              }
            }
            if (renderedPageIndices[slot] < lowestPage) lowestPage = renderedPageIndices[slot];
            if (renderedPageIndices[slot] > highestPage) highestPage = renderedPageIndices[slot];
            slot++;
          }
          // Unpinned pages outside this span are released by setVisibleRange before any rendering
          // starts.
          this.owner.pageCache.setVisibleRange(lowestPage, highestPage);
        } catch (final OutOfMemoryError outOfMemoryError) {
          this.owner.postEvent(14, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          // Unlike the first handlers, these also record the request as the last one, so the next
          // direction test compares against it.
          lastRenderPageIndex = requestedPage;
          continue;
        } catch (final Exception e) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          lastRenderPageIndex = requestedPage;
          continue;
        } catch (final Error error) {
          this.owner.postEvent(5, 0);
          this.owner.pageCache.markFailed(requestedPage);
          this.owner.renderingPage = 0;
          lastRenderPageIndex = requestedPage;
          continue;
        }
        // The ready test ends the loop as soon as a new request arrives, so stale neighbours are
        // not rendered.
        for (int slot = 0; slot < renderedPageIndices.length && !this.owner.renderParams.ready && slot < renderedPageIndices.length; slot++) {
          final int pageToRender = renderedPageIndices[slot];
          try {
            // the current page renders at normal priority, the others in the background
            this.setPriority(pageToRender == this.owner.currentPage ? Thread.NORM_PRIORITY : Thread.MIN_PRIORITY);
            this.owner.renderingPage = pageToRender;
            // Failed pages are skipped, and only the current page reports event 5 again.
            if (this.owner.pageCache.isFailed(pageToRender)) {
              if (pageToRender == this.owner.currentPage) {
                this.owner.postEvent(5, 0);
              }
            } else {
              this.owner.complete = false;
              // The current page always renders. A neighbour renders when over 500000 bytes remain
              // under the limit, or when it has no images and at least slot + 1 pages already hold
              // images.
              int freeMemory = this.owner.memoryLimit - this.owner.pageCache.estimateMemory();
              boolean shouldRender = false;
              if (pageToRender == this.owner.currentPage) shouldRender = true;
              else if (freeMemory > 500000) shouldRender = true;
              else if (this.owner.pageCache.getImages(pageToRender) == null && this.owner.pageCache.countLoadedPages() >= slot + 1) shouldRender = true;
              if (shouldRender) {
                // The cache is trimmed toward the current page to 200000 below the limit, and a
                // neighbour goes ahead only if that trim succeeds.
                if (this.owner.pageCache.trimToSize(this.owner.currentPage, this.owner.memoryLimit - 200000) || pageToRender == this.owner.currentPage) {
                  // A page without images gets a full render, and one drawn at other offsets gets
                  // only a re-tile. Offsets are then recorded and event 7 is posted, even if
                  // nothing needed drawing.
                  if (this.owner.pageCache.getImages(pageToRender) == null) this.owner.renderPage(pageToRender, widthHint, heightHint);
                  else if (this.owner.pageCache.getOffsetX(pageToRender) != this.owner.offsetX || this.owner.pageCache.getOffsetY(pageToRender) != this.owner.offsetY) {
                    this.owner.renderTile(pageToRender, widthHint, quality, this.owner.offsetX, this.owner.offsetY);
                  }
                  this.owner.pageCache.setOffsetX(this.owner.offsetX, pageToRender);
                  this.owner.pageCache.setOffsetY(this.owner.offsetY, pageToRender);
                  this.owner.postEvent(7, pageToRender);
                }
                // Event 15 is posted for the current page when the owner's complete flag, cleared
                // above, is still false after the pass.
                if (!this.owner.complete && pageToRender == this.owner.currentPage) this.owner.postEvent(15, pageToRender);
              }
            }
            this.owner.renderingPage = 0;
          } catch (final OutOfMemoryError outOfMemoryError) {
            this.owner.postEvent(14, 0);
            this.owner.pageCache.markFailed(pageToRender);
            this.owner.renderingPage = 0;
            break;
          } catch (final Exception e) {
            this.owner.postEvent(5, 0);
            this.owner.pageCache.markFailed(pageToRender);
            this.owner.renderingPage = 0;
            break;
          } catch (final Error error) {
            this.owner.postEvent(5, 0);
            this.owner.pageCache.markFailed(pageToRender);
            this.owner.renderingPage = 0;
            break;
          }
        }
        lastRenderPageIndex = requestedPage;
      }
    } catch (final Exception e) {
      // interrupted or failed outside page work: the thread ends
    }
  }
}
