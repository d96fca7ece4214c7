package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Brings bitmaps into the form a recorded Picture stores: 32-bit ARGB. Copies it makes are kept
 * until flush, so they live as long as the recording that draws them.
 */
public final class ImageCodec {

    private final String colorSpaceName;
    private final List<Bitmap> held = new ArrayList<Bitmap>();

    public ImageCodec(String colorSpaceName) {
        this.colorSpaceName = colorSpaceName;
    }

    /**
     * The bitmap itself when it is already ARGB_8888, else an ARGB_8888 copy; null for null or when
     * no copy can be made.
     */
    public Bitmap serialise(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (copy == null) {
            ApplicationLog.error("Cannot convert bitmap for " + colorSpaceName);
        } else {
            held.add(copy);
        }
        return copy;
    }

    /**
     * Decodes an encoded image (JPEG, PNG, ...) as ARGB_8888; null when the stream is not one.
     */
    public Bitmap decode(InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (bitmap != null) {
            held.add(bitmap);
        }
        return bitmap;
    }

    public void flush() {
        held.clear();
    }
}
