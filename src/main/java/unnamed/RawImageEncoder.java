/*
 * Reads raw pixel rows of four bytes per pixel from a stream into an ARGB_8888 bitmap, then
 * compresses it to the output as PNG when format is 1 and as JPEG otherwise. The four bytes of
 * each pixel are packed into one int with the first byte highest. The input must hold at least
 * width*4*height bytes, or an EOFException is thrown.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RawImageEncoder implements RasterDecoder {
    @Override
    public final void decode(InputStream inputstream,
                             IntDimension dimension, int option1, int option2, OutputStream outputstream,
                             int quality, int format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(dimension.width,
                dimension.height, Bitmap.Config.ARGB_8888);

        // One row holds four bytes per pixel, so a 100-pixel-wide image needs a 400-byte row
        // buffer.
        int rowBytes = 4 * dimension.width;
        byte rowBuffer[] = new byte[rowBytes];

        int count = 0;
        int rowPixels[] = new int[dimension.width];
        int shifts[] = new int[4];
        int shiftIndex = 0;

        // The first byte of each pixel goes into the highest 8 bits
        for (int shiftCount = 4; shiftIndex < shiftCount; shiftIndex++) {
            // Gives shifts of {24, 16, 8, 0}.
            shifts[shiftIndex] = 4 - shiftIndex - 1;
            shifts[shiftIndex] = shifts[shiftIndex] * 8;
        }

        for (int row = 0; row < dimension.height; row++) {
            // A single read may return less than a full row; the loop below fills the rest.
            int read = inputstream.read(rowBuffer);

            if (read < 0)
                throw new EOFException();

            // Keeps reading until the row buffer is full; end of stream partway through a row
            // throws.
            for (; read < rowBytes; read += count) {
                count = inputstream.read(rowBuffer, read, rowBytes - read);

                if (count < 0)
                    throw new EOFException();

            }

            int offset = 0;
            int column = 0;

            for (int width = dimension.width; column < width; column++) {
                rowPixels[column] = 0;

                int byteIndex = 0;
                int bytesPerPixel = 4;

                while (byteIndex < bytesPerPixel) {
                    // Masking with 255 stops sign extension of negative bytes. Bytes FF 10 20 30
                    // become 0xFF102030: alpha FF, red 10, green 20, blue 30.
                    rowPixels[column] = rowPixels[column] | ((rowBuffer[offset]) & 255) << shifts[byteIndex];
                    byteIndex++;
                    offset++;
                }
            }

            // Writes the finished row into bitmap row number row.
            bitmap.setPixels(rowPixels, 0, dimension.width, 0, row,
                    dimension.width, 1);
        }

        // quality goes to Bitmap.compress, whose PNG encoder ignores it.
        compressTo(
                outputstream,
                quality,
                bitmap,
                format == 1 ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG);
    }

    private static void compressTo(OutputStream outputstream, int quality,
                                   Bitmap bitmap, Bitmap.CompressFormat compressformat) throws IOException {
        // Bitmap.compress reports failure by returning false, so that result is turned into an
        // exception.
        if (!bitmap.compress(compressformat, quality, outputstream))
            throw new IOException("Bitmap.compress() failed");
    }
}
