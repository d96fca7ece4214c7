package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A PNG image (type 2). It reads a PNG file, or an ArgbBitmap's buffer (a header written by
 * writeHeader, then width * height ARGB pixels as big-endian ints), which readImageData writes out
 * as a PNG file of 8-bit RGBA. Either way the image's own bytes are a PNG file, whose pixel rows
 * the decoder gives; getRawStream gives the alpha rows, one byte a pixel.
 * <p>
 * Read it with readHeader, readMetadata and readImageData, in that order.
 */
public final class PngImageData extends ImageData {

    /** Bytes before the pixels in an ArgbBitmap buffer: tag, width, height, bytes per pixel. */
    public static final int HEADER_SIZE = 16;

    private static final int ARGB_TAG = 0x41524742;
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
    private static final int IHDR = 0x49484452;
    private static final int PLTE = 0x504C5445;
    private static final int TRNS = 0x74524E53;
    private static final int IDAT = 0x49444154;
    private static final int IEND = 0x49454E44;

    /** Whether the source holds an ArgbBitmap buffer rather than a PNG file. */
    private boolean argbBuffer;
    /** The pixels of an ArgbBitmap buffer, kept for the alpha rows. */
    private int[] argb;
    private int bitDepth;
    /** The colour type as the file's IHDR gives it. */
    private int pngColorType;
    private boolean transparencyChunk;

    public PngImageData(ByteSource source) {
        super((byte) 2);
        this.source = source;
    }

    /**
     * Writes the header of an ArgbBitmap buffer of width * height pixels at the buffer's position.
     */
    public static void writeHeader(ByteBuffer buffer, int width, int height) {
        buffer.putInt(ARGB_TAG);
        buffer.putInt(width);
        buffer.putInt(height);
        buffer.putInt(4);
    }

    /**
     * Whether the source starts, at its position, with the PNG signature. The position is kept.
     */
    public static boolean isPngStream(ByteSource source) {
        long position = source.getPosition();
        boolean png = false;
        try {
            byte[] head = new byte[SIGNATURE.length];
            png = source.read(head, 0, head.length) == head.length && java.util.Arrays.equals(head, SIGNATURE);
        } catch (ClosedStreamException | IOException e) {
            ApplicationLog.logException(e);
        }
        try {
            source.seek(position, 0);
        } catch (ClosedStreamException | IOException e) {
            ApplicationLog.logException(e);
        }
        return png;
    }

    /**
     * Reads the size and colour layout: the IHDR chunk of a PNG file, or an ArgbBitmap header.
     */
    public void readHeader() {
        try {
            source.setLittleEndian(false);
            dataOffset = source.getPosition();
            int first = source.readInt();
            if (first == ARGB_TAG) {
                argbBuffer = true;
                width = source.readInt();
                height = source.readInt();
                source.readInt();
                bitDepth = 8;
                pngColorType = 6;
            } else {
                source.seek(dataOffset + SIGNATURE.length, 0);
                source.readInt();
                if (source.readInt() != IHDR) {
                    throw new IOException("PNG file without IHDR");
                }
                width = source.readInt();
                height = source.readInt();
                bitDepth = source.readByte() & 0xFF;
                pngColorType = source.readByte() & 0xFF;
                source.readBytes(3);
                source.readInt();
            }
            switch (pngColorType) {
                case 0:
                    colorType = bitDepth == 1 ? 0 : 1;
                    componentCount = 1;
                    break;
                case 2:
                    colorType = 4;
                    componentCount = 3;
                    break;
                case 3:
                    colorType = 3;
                    componentCount = 1;
                    break;
                case 4:
                    colorType = 2;
                    componentCount = 1;
                    break;
                default:
                    colorType = 5;
                    componentCount = 3;
                    break;
            }
            colorTableBits = bitDepth;
            planes = 1;
            finishSetup();
        } catch (ClosedStreamException | IOException e) {
            ApplicationLog.logException(e);
        }
    }

    /**
     * Reads the chunks before the image data of a PNG file: the palette (PLTE) and whether
     * transparency is given (tRNS). An ArgbBitmap buffer has none.
     */
    public void readMetadata() {
        if (argbBuffer) {
            return;
        }
        try {
            while (true) {
                int length = source.readInt();
                int chunk = source.readInt();
                if (chunk == IDAT || chunk == IEND) {
                    source.seek(source.getPosition() - 8, 0);
                    return;
                }
                byte[] data = source.readBytes(length);
                source.readInt();
                if (chunk == PLTE) {
                    paletteSize = length / 3;
                    palette = new int[3][paletteSize];
                    for (int i = 0; i < paletteSize; i++) {
                        for (int c = 0; c < 3; c++) {
                            palette[c][i] = data[i * 3 + c] & 0xFF;
                        }
                    }
                } else if (chunk == TRNS) {
                    transparencyChunk = true;
                }
            }
        } catch (ClosedStreamException | IOException e) {
            ApplicationLog.logException(e);
        }
    }

    /**
     * Reaches the image data. The pixels of an ArgbBitmap buffer are written out here as a PNG
     * file, which becomes the image's source.
     */
    public void readImageData() {
        if (!argbBuffer) {
            loaded = width > 0 && height > 0;
            return;
        }
        try {
            argb = new int[width * height];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = source.readInt();
            }
            source = new ByteArraySource(encodePng(argb, width, height));
            dataOffset = 0;
            loaded = true;
        } catch (ClosedStreamException | IOException e) {
            ApplicationLog.logException(e);
        }
    }

    private static byte[] encodePng(int[] pixels, int width, int height) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(SIGNATURE);
        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(width).putInt(height).put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0);
        writeChunk(file, IHDR, header.array());
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(rows);
        byte[] row = new byte[1 + width * 4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                int at = 1 + x * 4;
                row[at] = (byte) (pixel >> 16);
                row[at + 1] = (byte) (pixel >> 8);
                row[at + 2] = (byte) pixel;
                row[at + 3] = (byte) (pixel >>> 24);
            }
            deflater.write(row);
        }
        deflater.close();
        writeChunk(file, IDAT, rows.toByteArray());
        writeChunk(file, IEND, new byte[0]);
        return file.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream out, int type, byte[] data) {
        ByteBuffer head = ByteBuffer.allocate(8);
        head.putInt(data.length).putInt(type);
        out.write(head.array(), 0, 8);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(head.array(), 4, 4);
        crc.update(data, 0, data.length);
        ByteBuffer tail = ByteBuffer.allocate(4);
        tail.putInt((int) crc.getValue());
        out.write(tail.array(), 0, 4);
    }

    /**
     * The alpha rows (one byte a pixel) of an image with transparency; null for an opaque one.
     */
    @Override
    public InputStream getRawStream() {
        int[] pixels = argb;
        if (pixels == null && (pngColorType == 4 || pngColorType == 6 || transparencyChunk)) {
            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedSourceStream(getSource(), 1024));
            if (bitmap == null) {
                return null;
            }
            pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            bitmap.recycle();
        }
        if (pixels == null) {
            return null;
        }
        byte[] alpha = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = (byte) (pixels[i] >>> 24);
        }
        return new ByteArrayInputStream(alpha);
    }

    @Override
    protected InputStream wrapStream(InputStream stream) {
        return stream;
    }

    /**
     * The pixel rows through the decoder; null without one, as the file's rows are compressed.
     */
    @Override
    protected InputStream openImageStream(boolean useDecoder) {
        if (decoder != null && useDecoder) {
            InputStream rows = decoder.decode(new BufferedSourceStream(getSource(), 1024), false,
                    colorSpaceName.equalsIgnoreCase("GRAY") || grayscale);
            if (rows != null) {
                setPostProcess(false);
            }
            return rows;
        }
        return null;
    }

    @Override
    public String[] getColorSpaceNames() {
        String[] names = defaultColorSpaceNames;
        switch (colorType) {
            case 0:
            case 1:
            case 2:
                names = grayColorSpaceNames;
                break;
            case 3:
                names = rgbColorSpaceNames;
                break;
        }
        colorSpaceName = names[0];
        return names;
    }

    @Override
    public int[] getBitSizes() {
        int[] sizes = defaultBitSizes;
        if (colorTableBits != sizes[0] && colorTableBits <= 8) {
            sizes = new int[] {colorTableBits, defaultBitSizes[0]};
        }
        bitsPerSample = colorTableBits;
        return sizes;
    }
}
