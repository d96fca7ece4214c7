/*
 * Keeps a lazily created PageEntry per page number and a running memory estimate for a paged
 * viewer. The estimate starts from a fixed document and per-page cost. putPage adds each stored
 * page's byte size and clearImages subtracts it, while estimateMemory adds fonts still alive in
 * the reader's weak cache. A firstPage..lastPage window bounds every loop that counts, releases or
 * trims pages; putPage widens it, while setVisibleRange and trimToSize replace or narrow it.
 * queueImage and tryReduce pick a downsampling factor, clamped to 1..8 and raised for images over
 * 2.5 million pixels, and store the rendered bitmap on the image.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Vector;

final class PageCache {
    private final PageHost owner;
    /**
     * Indexed directly by page number, so its length is pageCount + 1 and pages 1..pageCount fit
     * without offset.
     */
    final private PageEntry[] entries;
    /**
     * Estimated bytes in use: the constructor's base cost plus the byteSize of every stored page,
     * less pages whose images were cleared.
     */
    private int estimatedSize;
    /**
     * Inclusive page window scanned by the count, release and trim loops. It starts empty (first =
     * pageCount, last = 0), so the first putPage sets both ends.
     */
    private int firstPage;
    private int lastPage;

    PageCache(PageHost owner) {
        this.owner = owner;
        entries = new PageEntry[this.owner.pageCount + 1];
        estimatedSize = 0;
        // Base cost is the document's stride factor times 7 plus 1200 per page; for example, 100
        // pages add 120000.
        estimatedSize += this.owner.documentHost.getDocument().getStrideFactor() * 7;
        estimatedSize += this.owner.pageCount * 1200;
        firstPage = this.owner.pageCount;
        lastPage = 0;
    }

    /**
     * Reads the array directly instead of calling getEntry, so asking about a page never cached
     * answers false without creating an entry.
     */
    public final boolean isVisible(int aPageNumber) {
        return entries[aPageNumber] != null && entries[aPageNumber].visible;
    }

    /**
     * Starts from estimatedSize and walks the reader's weakly held cache entries. Each object
     * still alive adds 10240 if it is a FontSource, or its own reported size if it is a FontBase;
     * cleared references and other types add nothing.
     */
    final int estimateMemory() {

        final PdfObjectReader pdfObjectReader = owner.documentHost.getDocument();
        int usedMemory = this.estimatedSize;

        final Enumeration objStoreRefKeys = pdfObjectReader.getCacheEntries().elements();
        while (objStoreRefKeys.hasMoreElements()) {
            Object object = ((WeakReference) objStoreRefKeys.nextElement()).get();
            if (object != null) {
                if (object instanceof FontSource) {
                    usedMemory += 10240;
                } else if (object instanceof FontBase) {
                    usedMemory += ((FontBase) object).getSize();
                }
            }
        }

        return usedMemory;
    }

    /**
     * getEntry never returns null, so only byteSize decides. Pages in the window whose images have
     * been cleared or never stored are not counted.
     */
    final int countLoadedPages() {
        int count = 0;
        for (int p = firstPage; p <= lastPage; p++) {
            final PageEntry e = getEntry(p);
            if (e != null && e.byteSize != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fully releases each page in the window: its images and tasks are disposed, the estimate is
     * lowered and its bitmap recycled. The window itself is left as it was.
     */
    final void clearPages() {
        for (int p = firstPage; p <= lastPage; p++) {
            if (getEntry(p) != null) {
                releasePage(p);
            }
        }
    }

    /**
     * Only recycles cached bitmaps; images, tasks and estimatedSize are left untouched.
     */
    final void recycleAll() {
        for (int p = firstPage; p <= lastPage; p++) {
            if (getEntry(p) != null) {
                freePage(p);
            }
        }
    }

    /**
     * The loop scans the old window, so pages inside it but outside the new range are released
     * unless pinned. For example, going from 3..9 to 5..7 releases 3, 4, 8 and 9. Then the new
     * range replaces the window.
     */
    final void setVisibleRange(int aFirstPage, int aLastPage) {

        // release every unpinned page outside the new range
        for (int p = firstPage; p <= lastPage; p++) {
            if (!owner.isPinned(p) &&
                    (p < aFirstPage || p > aLastPage) && getEntry(p) != null) {
                releasePage(p);
            }
        }

        firstPage = aFirstPage;
        lastPage = aLastPage;
    }

    /**
     * Answers whether the estimate ends at or below aMemoryLimit. Each pass releases one unpinned
     * page with byteSize > 0 that lies farthest from aPageNumber by a weighted distance, then
     * recomputes memory. The loop stops when the limit is met or no candidate remains.
     */
    final boolean trimToSize(int aPageNumber, int aMemoryLimit) {
        int usedMemory = estimateMemory();

        boolean hasFoundPageToUncache = true;

        // release the most distant pages until memory use fits the limit
        while (usedMemory > aMemoryLimit && hasFoundPageToUncache) {

            // Each pass rebuilds the window so that it spans aPageNumber and the pages still
            // holding images.
            int localLastPage = aPageNumber;
            int localFirstPage = aPageNumber;

            int highestP = 0;
            int distance = 0;

            // scan cached list and find highest

            for (int p = firstPage; p <= lastPage; p++) {
                if (!owner.isPinned(p) && entries[p] != null && entries[p].byteSize > 0) {

                    int dif;

                    // give preference to pages after current
                    if (p - aPageNumber >= 0) {
                        dif = p - aPageNumber;
                    } else {
                        if ((aPageNumber - p) == 1) {
                            dif = 1; // page before more important
                        } else {
                            dif = (aPageNumber - p) * 3; // pages before lower priority
                        }
                    }

                    // The strict comparison keeps the lower page on ties, and since distance
                    // starts at 0 the page at aPageNumber itself is never picked.
                    if (dif > distance) {
                        distance = dif;
                        highestP = p;
                    }

                    // also set low value
                    if (p < localFirstPage) {
                        localFirstPage = p;
                    } else if (p > localLastPage) {
                        localLastPage = p;
                    }
                }
            }
            // update values
            firstPage = localFirstPage;
            lastPage = localLastPage;

            // remove this page
            if (highestP != 0) {
                releasePage(highestP);

                // Recomputed after each release because releasePage lowers estimatedSize and font
                // references may also have been collected.
                usedMemory = estimateMemory();
            } else {
                hasFoundPageToUncache = false;
            }
        }

        return !(usedMemory > aMemoryLimit);
    }

    /**
     * Clears images and byte size, disposes tasks and recycles the bitmap, in that order; the
     * entry stays in the array for reuse.
     */
    private void releasePage(int p) {
        if (getEntry(p) != null) {
            clearImages(p);
            cancelTasks(p);
            freePage(p);
        }
    }

    /**
     * Null means the page holds no rendered images, which the render thread takes as a need for a
     * full render.
     */
    final Vector getImages(int pageNumber) {
        return getEntry(pageNumber).images;
    }

    /**
     * Any previous byteSize for the page is not subtracted here, because only clearImages
     * subtracts it. The page number also widens the window so later trims and releases reach it.
     */
    final void putPage(Vector imageList, int bytesAdded, int width, int height, int pageNumber, boolean aVisible) {
        final PageEntry e = getEntry(pageNumber);

        e.images = imageList;
        e.byteSize = bytesAdded;

        // images present without a recorded size
        if (imageList != null && bytesAdded == 0) {
            e.emptied = true;
        }

        e.width = width;
        e.height = height;

        estimatedSize += bytesAdded;

        // record max and min to GC
        if (pageNumber < firstPage) {
            firstPage = pageNumber;
        }

        if (pageNumber > lastPage) {
            lastPage = pageNumber;
        }

        e.visible = aVisible;
    }

    /**
     * Pending owner work is flushed before the images are disposed. Subtracting byteSize and then
     * zeroing it keeps a repeated call from lowering the estimate twice.
     */
    private void clearImages(int aPageNumber) {
        final PageEntry e = getEntry(aPageNumber);
        owner.flushPending();
        DisplayListBuilder.disposeAll(e.images);
        estimatedSize -= e.byteSize;
        e.images = null;
        e.byteSize = 0;
        cancelTasks(aPageNumber);
    }

    final boolean isFailed(int pageNumber) {
        return getEntry(pageNumber).failed;
    }

    /**
     * Images are freed first, then the page is flagged so the render loop skips it; nothing in
     * this class clears the flag.
     */
    final void markFailed(int pageNumber) {
        clearImages(pageNumber);
        getEntry(pageNumber).failed = true;
    }

    public final Vector getTasks(int pageNumber) {
        return getEntry(pageNumber).tasks;
    }

    /**
     * These offsets record where a page was last rendered; the render thread compares them with
     * the owner's offsets to decide on a re-tile.
     */
    public final int getOffsetX(int aPageNumber) {
        return getEntry(aPageNumber).offsetX;
    }

    public final int getOffsetY(int aPageNumber) {
        return getEntry(aPageNumber).offsetY;
    }

    public final void setOffsetX(int n, int aPageNumber) {
        getEntry(aPageNumber).offsetX = n;
    }

    public final void setOffsetY(int n, int aPageNumber) {
        getEntry(aPageNumber).offsetY = n;
    }

    /**
     * Disposes each queued element and empties the list in place, since PageEntry.tasks is final
     * and shared by later queueImage calls.
     */
    private void cancelTasks(int aPageNumber) {
        final Vector tasks = getTasks(aPageNumber);
        final Enumeration e = tasks.elements();
        while (e.hasMoreElements()) {
            ((BitmapElement) e.nextElement()).dispose();
        }
        tasks.removeAllElements();
    }

    private DecodedImage getCachedBitmap(int aPageNumber) {
        return getEntry(aPageNumber).bitmap;
    }

    private void releaseCachedBitmap(int aPageNumber) {
        final PageEntry entry = getEntry(aPageNumber);
        if (entry.bitmap != null) {
            entry.bitmap.recycle();
        }
        entry.bitmap = null;
    }

    /**
     * Adding 0 leaves the estimate unchanged, so bitmaps are never part of estimatedSize; the
     * bitmap is recycled and the reference cleared.
     */
    private void freePage(int aPageNumber) {

        final DecodedImage oldBitmap = getCachedBitmap(aPageNumber);
        if (oldBitmap != null) {
            estimatedSize += 0;
            oldBitmap.recycle();
        }

        releaseCachedBitmap(aPageNumber);
    }

    /**
     * Entries are created on first use, so every caller gets a non-null entry; a page number
     * outside 0..pageCount throws ArrayIndexOutOfBoundsException.
     */
    private PageEntry getEntry(int aPageNumber) {
        if (entries[aPageNumber] == null) {
            entries[aPageNumber] = new PageEntry();
        }
        return entries[aPageNumber];
    }

    /**
     * Queues the element on the page and renders a bitmap only if its image has none yet.
     */
    final void queueImage(BitmapElement element, int aPageNumber, ImageSource src) {

        // add task to list for page
        getEntry(aPageNumber).tasks.addElement(element);

        final PdfImage imageData = element.imageData;
        if (imageData != null && imageData.getBitmap() == null) {
            int reduction;

            // In fit-to-width mode the image's long and short sides are divided by the owner's
            // larger and smaller offsets and the smaller ratio is kept; for example, a 4000×3000
            // image with offsets 1000 and 500 gives min(4, 6) = 4.
            if (owner.renderParams.fitToWidth) {
                int q4 = Math.max(owner.offsetX, owner.offsetY);
                int smallQ = Math.min(owner.offsetX, owner.offsetY);
                int i = Math.max(imageData.getWidth(), imageData.getHeight());
                int small = Math.min(imageData.getWidth(), imageData.getHeight());
                // look at both ways round
                reduction = Math.min(i / q4, small / smallQ);
            } else {
                // The display unit is a hundredth of the page width but at least 100. For example,
                // page width 5000 gives 100; with offsetX 800 and an element 200 wide, dispD is
                // 1600, and an image 3200 wide gets a reduction of 2.
                final int dispU = Math.max((owner.pageSource.getPageWidth() / 100), 100);
                final int dispD = Math.max((int) (((float) owner.offsetX / dispU) * element.bounds.width), 1);
                reduction = imageData.getWidth() / dispD;
            }

            // force value to be in range 1-8
            if (reduction > 8) {
                reduction = 8;
            } else if (reduction <= 0) {
                reduction = 1;
            }

            // scale down further for large images, relative to 2.5 million pixels
            float scaleBig = 2500000f / (imageData.getWidth() * imageData.getHeight());
            final float minScale = 1.0f / scaleBig;

            final int minReduction = (int) Math.ceil(Math.sqrt(minScale));

            // override if below minimum
            if (reduction < minReduction) {
                reduction = minReduction;
            }

            // Any exception while rendering is swallowed, leaving the element without a bitmap and
            // its status unchanged.
            try {
                // get image data at right resolution
                DecodedImage bitmapImage = imageData.render(src, element.bounds.width, element.bounds.height, minReduction,
                        reduction, 0, 0);

                // set image data if ok
                if (bitmapImage != null) {
                    // Status bit 1 is set only when rendering returns null and the source was not
                    // stopped, so a cancelled render is not marked as missing.
                    element.imageData.setBitmap(bitmapImage);
                } else if (!src.isStopped()) {
                    // mark the image as missing
                    element.status |= 1;
                }
            } catch (final Exception ignored) {
            }
        }
    }

    /**
     * Answers whether the image's bitmap or scale was changed. The reduction is computed as in
     * queueImage, but fit-to-width mode uses the tile size and owner.viewRequest, and the other
     * mode divides the image width by the element's drawn width.
     */
    final boolean tryReduce(BitmapElement element, ImageSource imageSource, int drawnImageWidth, int drawWidth,
                           int tileWidth, int tileHeight, int tileX, int tileY) {
        boolean changed = false;

        PdfImage imageData = element.imageData;
        if (imageData != null) {

            int width = imageData.getWidth();
            int baseScale = imageData.getBaseScale();
            int baseImageScale;
            if (baseScale > 0) {
                // Stored scales are turned into reduction factors as width / scale, and a
                // nonpositive scale counts as 100. For example, width 2000 with baseScale 500
                // gives 4.
                baseImageScale = Math.round(((float) width) / baseScale);
            } else {
                baseImageScale = 100;
            }

            final float scale = (float) drawWidth / drawnImageWidth;
            int reduction = 1;

            if (owner.viewRequest.fitToWidth) {
                int q4 = Math.max(tileWidth, tileHeight);
                int smallQ = Math.min(tileWidth, tileHeight);
                int i = Math.max(imageData.getWidth(), imageData.getHeight());
                int small = Math.min(imageData.getWidth(), imageData.getHeight());
                // look at both ways round
                reduction = Math.min(i / q4, small / smallQ);
            } else {
                // The element's width is scaled by drawWidth / drawnImageWidth. For example, 300 /
                // 600 times a 400-wide element gives 200, and an image 2000 wide then gives 10,
                // which is clamped to 8.
                float imageRatio = Math.max(scale * element.bounds.width, 1);
                reduction = (int) Math.floor(width / imageRatio);
            }

            // force value to be in range 1-8
            if (reduction > 8) {
                reduction = 8;
            } else if (reduction <= 0) {
                reduction = 1;
            }

            // scale down further for large images, relative to 2.5 million pixels
            float scaleBig = 2500000f / (imageData.getWidth() * imageData.getHeight());
            final float minScale = 1.0f / scaleBig;

            final int minReduction = (int) Math.ceil(Math.sqrt(minScale));

            // override if below minimum
            if (reduction < minReduction) {
                reduction = minReduction;
            }

            // Equals reduction here, since reduction was already raised to at least minReduction.
            int origReduction = Math.max(minReduction, reduction);

            // changed is still false at this point, so the block runs only when the base reduction
            // factor exceeds the one the display needs.
            if (!((baseImageScale > origReduction) == changed)) {
                imageData.getSize();
                int current;
                int currentScale = imageData.getCurrentScale();
                if (currentScale > 0) {
                    current = Math.round(((float) width) / currentScale);
                } else {
                    current = 100;
                }

                // A re-render happens only when the current bitmap is reduced more than needed and
                // more than the image's minimum. Otherwise, when the base factor exceeds the
                // current one, reduceScale is called and counted as a change.
                if (current > origReduction && current > imageData.getMinScale()) {

                    try {
                        // Without a decoder nothing is rendered and changed stays false.
                        if (imageData.decoder != null) {
                            DecodedImage bitmapImage = imageData.render(imageSource, element.bounds.width, element.bounds.height,
                                    minReduction, origReduction, tileX, tileY);

                            // set image data if ok
                            if (bitmapImage != null) {
                                element.imageData.setBitmap(bitmapImage);

                                estimatedSize += 0;

                                changed = true;
                            } else if (!imageSource.isStopped()) {
                                // mark the image as missing
                                element.status |= 1;
                            }
                        }
                    } catch (final Exception ignored) {
                    }
                } else if (baseImageScale > current) {
                    imageData.reduceScale();
                    changed = true;
                }
            }
        }

        return changed;
    }
}
