package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image file read from a byte source: its size, its colour layout and streams of its bytes.
 * The type code names the format (1 JPEG, 2 PNG, 4 GIF, 5 BMP, 100 an image with a mask). The
 * colour type is 0 bilevel, 1 gray, 2 gray with alpha, 3 palette, 4 RGB, 5 RGBA, 6 YCbCr.
 * <p>
 * A caller picks one of getColorSpaceNames() and one of getBitSizes(), sets them, and reads the
 * pixels with openStream: mode 0 gives the file's own bytes; any other mode gives pixel rows in
 * the chosen colour space, decoded by the decoder where the chosen layout is 8-bit RGB or gray,
 * else by the reader itself (palette indices, bilevel rows).
 */
public abstract class ImageData {

    static final String[] defaultColorSpaceNames = {"RGB", "GRAY"};
    static final String[] grayColorSpaceNames = {"GRAY"};
    static final String[] rgbColorSpaceNames = {"RGB"};
    static final int[] defaultBitSizes = {8};

    /** The format code given by the reader. */
    protected final byte type;
    protected ByteSource source;
    protected boolean loaded;
    /** Where the image starts in the source. */
    protected long dataOffset;
    /** How the reader stores its data (set by the reader). */
    protected int encoding;
    int width;
    int height;
    int colorType;
    int componentCount;
    /** The image's own bits per sample (palette index size for palette images). */
    int colorTableBits;
    /** The bits per sample asked for by the caller, 0 until set. */
    protected int bitsPerSample;
    protected int planes;
    /** The colour space asked for by the caller. */
    protected String colorSpaceName = "RGB";
    protected boolean grayscale;
    protected boolean inverted;
    /** Whether the stream still needs converting after it was opened. */
    protected boolean postProcess = true;
    /** Decodes the file bytes to pixel rows (through BitmapFactory). */
    protected ImageFormatHandler decoder = new BitmapDecoder();
    /** Palette entries per channel (red, green, blue). */
    protected int[][] palette;
    protected int paletteSize;

    protected ImageData(byte type) {
        this.type = type;
    }

    // Reading

    /**
     * Reads the image that starts at the source's position, or gives null when its format is
     * not known.
     */
    public static ImageData read(ByteSource source) {
        if (source == null) {
            return null;
        }
        if (JpegImageReader.isJpegStream(source)) {
            return new JpegImageReader(source);
        }
        if (PngImageData.isPngStream(source)) {
            PngImageData png = new PngImageData(source);
            png.readHeader();
            png.readMetadata();
            png.readImageData();
            return png.loaded ? png : null;
        }
        if (GifImageReader.isGifStream(source)) {
            try {
                return new GifImageReader(source);
            } catch (FontException e) {
                ApplicationLog.logException(e);
                return null;
            }
        }
        if (BmpImageReader.probe(source)) {
            return new BmpImageReader(source);
        }
        return null;
    }

    public static ImageData decode(ByteSource source) {
        return read(source);
    }

    public static ImageData fromSource(ByteSource source) {
        return read(source);
    }

    public static ImageData fromStream(ByteSource source) {
        return read(source);
    }

    /**
     * As read, but an image of no known format is an error.
     */
    public static ImageData load(ByteSource source) throws PdfException {
        ImageData image = read(source);
        if (image == null) {
            throw new PdfException("Unknown image format");
        }
        return image;
    }

    // Images made from two

    /**
     * The image with a mask applied: where the mask is dark the image fades to white.
     */
    public static ImageData blend(ImageData image, ImageData mask) {
        return new CompositeImageReader(image, mask);
    }

    public static ImageData mergeData(ImageData image, ImageData mask) {
        return blend(image, mask);
    }

    public static ImageData createSoftMask(ImageData image, ImageData mask) {
        return blend(image, mask);
    }

    // Regions

    public static RectRegion toRegion(ImageData image) {
        return image.toRegion();
    }

    public static RectRegion regionOf(ImageData image) {
        return image.toRegion();
    }

    public static RectRegion toClipRegion(ImageData image) {
        return image.toRegion();
    }

    public RectRegion getRegion() {
        return toRegion();
    }

    /**
     * The set pixels (bit 1) of a 1-bit image as one rectangle per run of each row, in pixels;
     * null for images of more bits.
     */
    public RectRegion toRegion() {
        if (getBitsPerComponent() != 1) {
            return null;
        }
        RectRegion region = new RectRegion();
        InputStream in = openStream(1);
        if (in == null) {
            return region;
        }
        byte[] row = new byte[(width + 7) / 8];
        try {
            for (int y = 0; y < height; y++) {
                if (!readRow(in, row)) {
                    break;
                }
                int start = -1;
                for (int x = 0; x <= width; x++) {
                    boolean set = x < width && ((row[x >> 3] >> (7 - (x & 7))) & 1) != 0;
                    if (set && start < 0) {
                        start = x;
                    } else if (!set && start >= 0) {
                        region.getRects().add(new IntRect(start, y, x - start, 1));
                        start = -1;
                    }
                }
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        } finally {
            IoUtil.closeQuietly(in);
        }
        return region;
    }

    private static boolean readRow(InputStream in, byte[] row) throws IOException {
        int done = 0;
        while (done < row.length) {
            int n = in.read(row, done, row.length - done);
            if (n < 0) {
                return false;
            }
            done += n;
        }
        return true;
    }

    // Source

    protected ByteSource getSource() {
        return source;
    }

    /** Called by a reader once its header is read. */
    protected void finishSetup() {
        if (componentCount == 0) {
            componentCount = colorType == 4 || colorType == 5 || colorType == 6 ? 3 : 1;
        }
        if (colorTableBits == 0) {
            colorTableBits = 8;
        }
    }

    public void open() {
        if (source instanceof SeekableStreamSource) {
            try {
                ((SeekableStreamSource) source).open();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }

    public void close() {
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }

    // Streams

    /**
     * Mode 0: the file's own bytes. Any other mode: pixel rows in the chosen colour space and
     * bit size.
     */
    public InputStream openStream(int mode) {
        if (mode == 0) {
            return new BufferedSourceStream(getSource(), 1024);
        }
        postProcess = true;
        boolean useDecoder = getBitsPerComponent() >= 8
                && !"RGB PAL".equalsIgnoreCase(colorSpaceName);
        InputStream stream = openImageStream(useDecoder);
        return stream != null ? wrapStream(stream) : null;
    }

    public InputStream getStream(int mode) {
        return openStream(mode);
    }

    public StreamFilter getFilter() {
        return null;
    }

    /** The alpha rows of the image, or null where it has none. */
    public abstract InputStream getRawStream();

    protected abstract InputStream wrapStream(InputStream stream);

    protected abstract InputStream openImageStream(boolean useDecoder);

    protected void setImageMode(int mode) {
        this.encoding = mode;
    }

    protected void setPostProcess(boolean postProcess) {
        this.postProcess = postProcess;
    }

    // Palette

    /** The palette as red, green, blue bytes per entry; null where there is none. */
    public InputStream getPalette() {
        if (palette == null) {
            return null;
        }
        byte[] bytes = new byte[paletteSize * 3];
        for (int i = 0; i < paletteSize; i++) {
            for (int c = 0; c < 3; c++) {
                bytes[i * 3 + c] = (byte) palette[c][i];
            }
        }
        return new ByteArrayInputStream(bytes);
    }

    public InputStream getPaletteStream() {
        return getPalette();
    }

    public int getPaletteSize() {
        return paletteSize;
    }

    /** Whether a palette entry is transparent (none of the readers records one). */
    public boolean hasTransparency() {
        return false;
    }

    // Colour

    public abstract String[] getColorSpaceNames();

    public String[] getColorModes() {
        return getColorSpaceNames();
    }

    public void setColorSpaceName(String name) {
        this.colorSpaceName = name;
    }

    public void setColorSpace(String name) {
        setColorSpaceName(name);
    }

    public void setColorMode(String name) {
        setColorSpaceName(name);
    }

    public void setOutputFormat(String name) {
        setColorSpaceName(name);
    }

    public byte getColorType() {
        return (byte) colorType;
    }

    public byte getColorTypeCode() {
        return getColorType();
    }

    public byte getColorSpaceKind() {
        return getColorType();
    }

    public int getComponentCount() {
        return componentCount;
    }

    public int getChannelCount() {
        return componentCount;
    }

    /** Samples per pixel in the chosen colour space. */
    public int getPlaneCount() {
        if ("RGB".equalsIgnoreCase(colorSpaceName)) {
            return 3;
        }
        if ("RGBA".equalsIgnoreCase(colorSpaceName)) {
            return 4;
        }
        return 1;
    }

    /** Whether gray values run from white (0) to black. */
    public boolean isInverted() {
        return inverted;
    }

    public boolean isInvertedDecode() {
        return inverted;
    }

    public boolean isNegative() {
        return inverted;
    }

    public int getInvertFlag() {
        return inverted ? 1 : 0;
    }

    /** A gray palette built by the caller has taken the inversion in. */
    public void onPaletteBuilt() {
        inverted = false;
    }

    // Bits

    public abstract int[] getBitSizes();

    public int[] getBitDepths() {
        return getBitSizes();
    }

    public void setBitSize(int bits) {
        this.bitsPerSample = bits;
    }

    public void setBitsPerSample(int bits) {
        setBitSize(bits);
    }

    public void setBitsPerComponent(int bits) {
        setBitSize(bits);
    }

    public void setBitDepth(int bits) {
        setBitSize(bits);
    }

    /** The bits per sample asked for, or the image's own where none was asked for. */
    public int getBitsPerComponent() {
        return bitsPerSample != 0 ? bitsPerSample : colorTableBits;
    }

    public int getPixelBits() {
        return getBitsPerComponent();
    }

    public int getType() {
        return getBitsPerComponent();
    }

    // Format and size

    public byte getImageType() {
        return type;
    }

    public int getFormat() {
        return type;
    }

    public int getSourceType() {
        return type;
    }

    public int getBitmapType() {
        return type;
    }

    /**
     * The MIME type of the file's own bytes; an error for images that are not one file.
     */
    public String getMimeType() throws PdfException {
        switch (type) {
            case 1:
                return "image/jpeg";
            case 2:
                return "image/png";
            case 4:
                return "image/gif";
            case 5:
                return "image/bmp";
            default:
                throw new PdfException("No MIME type for image type " + type);
        }
    }

    public IntDimension getSize() {
        return new IntDimension(width, height);
    }

    public IntDimension getDimension() {
        return getSize();
    }

    public IntDimension getDimensions() {
        return getSize();
    }

    public ImageSize getRaster() {
        return new ImageSize(width, height);
    }
}
