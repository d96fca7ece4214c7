/*
 * Creates a bitmap of fixed width, height and config, fills it from the pixel bytes of a mapped
 * buffer, and leaves it in the public bitmap field for the caller; doProc returns false if
 * creation yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util;

public final class BufferBitmapLoader implements Util.ProcWithMappedByteBuffer {
    public Bitmap bitmap;
    private final int width;
    private final int height;
    private final Bitmap.Config config;
    
    public BufferBitmapLoader(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }
    
    @Override
    public final boolean doProc(ByteBuffer buf) {
        this.bitmap = Bitmap.createBitmap(this.width, this.height, this.config);
        if (this.bitmap == null) {
            Log.e("PrintUtil.BitmapUtil", "Bitmap.createBitmap() failed.");
            return false;
        }
        // Reads from the buffer's current position, which must offer width*height pixels in the
        // config's layout.
        this.bitmap.copyPixelsFromBuffer(buf);
        return true;
    }
}
