package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Filter for JPEG data sent on as it is. The level holds flip bits (1 mirrors across x, 2 across
 * y); with no flip the bytes pass through unchanged, else the picture is decoded, flipped and
 * encoded again as JPEG.
 */
public final class JpegStreamFilter implements StreamFilter {

    private int level;

    public JpegStreamFilter() {
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public InputStream wrap(final InputStream input) {
        if ((level & 3) == 0 || input == null) {
            return input;
        }
        Bitmap decoded = BitmapFactory.decodeStream(input);
        if (decoded == null) {
            ApplicationLog.error("JPEG data could not be decoded for flipping");
            return new ByteArrayInputStream(new byte[0]);
        }
        Matrix flip = new Matrix();
        flip.setScale((level & 1) != 0 ? -1f : 1f, (level & 2) != 0 ? -1f : 1f);
        Bitmap flipped = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), flip, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        flipped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        if (flipped != decoded) {
            flipped.recycle();
        }
        decoded.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
