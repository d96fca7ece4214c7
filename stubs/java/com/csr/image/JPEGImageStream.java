package com.csr.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the image library's JPEGImageStream (com.csr.image), which the app gets as a
 * native-backed library that can't be had. convertMonoImageStream reads the JPEG band at source,
 * turns it to grey and writes it as a JPEG to target, through android.graphics.
 */
public final class JPEGImageStream {

    private JPEGImageStream() {
    }

    /** False when source can't be read or target can't be written. */
    public static boolean convertMonoImageStream(String source, String target) {
        Bitmap colour = BitmapFactory.decodeFile(source);
        if (colour == null) {
            return false;
        }
        Bitmap grey = Bitmap.createBitmap(colour.getWidth(), colour.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(colour, 0f, 0f, paint);
        colour.recycle();
        try (FileOutputStream out = new FileOutputStream(target)) {
            return grey.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            grey.recycle();
        }
    }
}
