/*
 * Prints a loaded Skia picture through native print canvases, either onto one canvas or sliced
 * into page-sized bands. In multi-page mode the page's imageable area is scaled into picture units
 * and the page layout supplies page offsets. Each selected page then clips its band, shifts it to
 * the top and plays the picture onto a fresh native canvas. Otherwise the whole picture goes to
 * one canvas of its own size. The custom flag picks platform or custom factory calls throughout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;

import com.syveza.skia.SkiaPrintCanvasFactory;

public final class SkiaPrintPicture extends PrintPictureBase
    implements MultiPagePicture {

    @Override
    public final boolean ensureSkiaLoaded() {
        return SkiaLoader.loadSkia(false, 0);
    }

    @Override
    public final void printMultiplePages(
        PrintablePage page, boolean multiplePages, boolean custom) {
        int width = this.getWidth();
        int height = this.getHeight();
        if(multiplePages) {
            ApplicationLog.info("MultiplePages");
            IntDimension imageableSize = page.getImageableSize();
            IntDimension physicalSize = page.getPhysicalSize();
            IntDimension printableOffset = page.getPrintableOffset();
            // f is device units per picture unit, and the page height and printable offset are
            // divided by it. Example: imageable size 2400x3200, picture width 800 and offset
            // 150x150 give f = 3, frAdj about 1066.7 and destX = destY = 50, so the canvas is 850
            // wide and height + 50 tall.
            float f = (float)imageableSize.width / (float)width;
            float frAdj = (float)imageableSize.height / f;
            int destX = Math.round((float)printableOffset.width / f);
            int destY = Math.round((float)printableOffset.height / f);
            int cnvsWidth = width + destX;
            int cnvsHeight = height + destY;
            long handle = createNativeCanvas(
                page, cnvsWidth, cnvsHeight, ApplicationLog.isDebug(), false, custom);
            Canvas canvas = createCanvas(handle, custom);
            ApplicationLog.info("Canvas: w = " + cnvsWidth + ", h = " + cnvsHeight);
            this.pageBoundary = page.getPageBoundary();
            if(canvas != null) {
                this.pageBoundary.paginate(frAdj, cnvsHeight);
                float prevTranslY = 0;
                RectF rclip = new RectF(0, 0, (float)width, frAdj);
                float estimNextTranslY = 0;
                int pageNum = 1;
                // rclip.bottom - frAdj equals the band's top, so pages continue while that top
                // lies inside the picture height.
                while(rclip.bottom - frAdj < (float)height) {
                    boolean printPage = page.printThisPage(pageNum);
                    float translY = this.pageBoundary.getPageOffset(pageNum);
                    // Each band's height is the gap between this page's offset and the previous
                    // one; if getPageOffset gave 1000 and then 2000, pages 1 and 2 get bands 0 to
                    // 1000 and 1000 to 2000, and page 2 is shifted up by 1000.
                    frAdj = translY - prevTranslY;
                    rclip.set(
                        rclip.left,
                        rclip.top,
                        rclip.right,
                        rclip.top + frAdj);
                    if(printPage) {
                        canvas.translate((float)destX, (float)destY);
                        page.startPage();
                        page.initPageSize(
                            Math.round((float)physicalSize.width / f),
                            Math.round((float)physicalSize.height / f));
                        canvas.translate(0.0F, estimNextTranslY);
                        // REPLACE discards any earlier clip, so only this band is drawn.
                        canvas.clipRect(rclip, Region.Op.REPLACE);
                        this.playback(handle);
                        if(AppEnvironment.isDebugBuild()) {
                            drawPageBoundaries(canvas, this.pageBoundary);
                        }

                        page.endPage();
                        // Each printed page gets a new native canvas, so translations and clips
                        // never carry into the next page; skipped pages leave the current canvas
                        // untouched.
                        handle = createNativeCanvas(
                            page, cnvsWidth, cnvsHeight, ApplicationLog.isDebug(), false, custom);
                        canvas = createCanvas(handle, custom);
                    }

                    rclip.offset(0.0F, frAdj);
                    // Bands still advance for skipped pages, which keeps later bands lined up with
                    // their offsets.
                    estimNextTranslY -= frAdj;
                    ++pageNum;
                    prevTranslY = translY;
                }

                this.pageBoundary.clearRegions();
                return;
            }
        } else {
            page.startPage();
            page.initPageSize(width, height);
            long handle2 = createNativeCanvas(
                page, width, height, ApplicationLog.isDebug(), false, custom);
            // A zero handle means canvas creation failed; the page is still started and ended.
            if(handle2 != 0L) {
                this.playback(handle2);
            }

            page.endPage();
            deleteNative(handle2, custom);
        }
        return;
    }

    private static long createNativeCanvas(
        Object target, int width, int height, boolean debug, boolean singlePage, boolean custom) {
        return !custom?SkiaPrintCanvasFactory.createPlatformJNICanvas(target, width, height, debug, singlePage):SkiaPrintCanvasFactory.createCustomJNICanvas(target, width, height, debug, singlePage);
    }

    private static Canvas createCanvas(long canvasHandle, boolean custom) {
        return !custom?(Canvas)SkiaPrintCanvasFactory.createPlatformCanvas(canvasHandle):(Canvas)SkiaPrintCanvasFactory.createCustomCanvas(canvasHandle);
    }

    @Override
    public final boolean isSkiaSupported() {
        return SkiaLoader.isRelease42Or43(false);
    }

    @Override
    public final void printSinglePage(PrintablePage page, boolean custom) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Unlike the multi-page path, this passes true as singlePage and never calls startPage or
        // endPage.
        long handle = createNativeCanvas(page, width, height, ApplicationLog.isDebug(), true, custom);
        ApplicationLog.info("Canvas: w = " + width + ", h = " + height);
        page.setPageBoundary(this.pageBoundary);
        page.initPageSize(width, height);
        if(handle != 0L) {
            this.playback(handle);
            deleteNative(handle, custom);
        }

    }
}
