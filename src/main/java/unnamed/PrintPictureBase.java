/*
 * Holds the native picture for a printable drawing and the page layout used for pagination.
 * setPicture must run before getWidth, getHeight or playback, which otherwise throw
 * IllegalStateException. release deletes the native picture and returns the object to that unset
 * state. The custom flag passed to setPicture and deleteNative selects between the platform and
 * the custom Skia classes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.syveza.skia.SkiaPrintCanvasFactory;
import com.syveza.skia.SkiaPrintCustomPicture;
import com.syveza.skia.SkiaPrintPlatformPicture;

import java.util.ArrayList;
import java.util.TreeSet;

abstract class PrintPictureBase implements PrintPicture {

    protected String path;
    /**
     * Starts as an empty layout from the constructor; subclasses may replace it.
     */
    protected PageLayout pageBoundary;
    private NativePicture nativePicture;

    PrintPictureBase() {
        pageBoundary = new PageLayout();
    }

    @Override
    public void setPicture(String path, boolean custom) {
        this.path = path;
        if(!custom) {
            nativePicture = new SkiaPrintPlatformPicture(path, ApplicationLog.isDebug());
        } else {
            nativePicture = new SkiaPrintCustomPicture(path, ApplicationLog.isDebug());
        }

    }

    @Override
    public void release() {
        // A second release, or a release before setPicture, finds null and does nothing.
        if(nativePicture != null) {
            nativePicture.delete();
            nativePicture = null;
            path = null;
        }

    }

    @Override
    public final int getWidth() {
        if(nativePicture == null) {
            throw new IllegalStateException("Derived class must call setPicture");
        } else {
            return nativePicture.getWidth();
        }
    }

    @Override
    public final int getHeight() {
        if(nativePicture == null) {
            throw new IllegalStateException("Derived class must call setPicture");
        } else {
            return nativePicture.getHeight();
        }
    }

    protected final void playback(long canvasHandle) {
        if(nativePicture == null) {
            throw new IllegalStateException("Derived class must call setPicture");
        } else {
            nativePicture.playback(canvasHandle);
        }
    }

    public static void drawPageBoundaries(
        Canvas canvas, PageLayout layout) {
        if(layout != null) {
            Paint paint = new Paint(0);
            paint.setColor(-7829368);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // Each region is filled with the same paint; the casts require getRegions to return a
            // TreeSet and getPageBreaks an ArrayList.
            for(ClipBounds region : (TreeSet<ClipBounds>) layout.getRegions()) {
                canvas.drawRect(
                    region.getLeft(),
                    region.getTop(),
                    region.getRight(),
                    region.getBottom(),
                    paint);
            }

            for(float pageBreak : (ArrayList<Float>) layout.getPageBreaks()) {
                // Each break is drawn as two lines, at y - 1 and y, spanning x 0 to 200, e.g. a
                // break at 500 gives lines at 499 and 500.
                canvas.drawLine(0.0F, pageBreak - 1.0F, 200.0F, pageBreak - 1.0F, paint);
                canvas.drawLine(0.0F, pageBreak, 200.0F, pageBreak, paint);
            }
        }

    }

    protected static void deleteNative(long canvasHandle, boolean custom) {
        // A zero handle means no canvas was created, so nothing is deleted.
        if(canvasHandle != 0L) {
            if(!custom) {
                SkiaPrintCanvasFactory.deletePlatformJNICanvas(canvasHandle);
            } else {
                SkiaPrintCanvasFactory.deleteCustomJNICanvas(canvasHandle);
            }
        }

    }
}
