package unnamed;

import java.io.InputStream;

/**
 * A BMP image document.
 */
public final class BmpImageReader extends ImageData {

    // File header structure
    BmpFileHeader fileHeader;

    // Bitmap header read after the file header
    DibHeader bitmapHeader;

    // Whether this image is from a bottom up or top down bitmap
    boolean bottomUp;

    // Bits per pixel
    int bitsPerPixel;


    /**
     * Determines if the specified data supports this codec.
     */
    public static final boolean probe(final ByteSource data) {
        // Remember the position and look for a header
        long originalPos = data.getPosition();
        data.setLittleEndian(true);
        BmpFileHeader header = BmpFileHeader.read(data);
        boolean ret = isBitmap(header);

        // Move back
        try {
            data.seek(originalPos, 0);
        } catch (ClosedStreamException | java.io.IOException ce) {
            ApplicationLog.logException(ce);
        }

        return ret;
    }


    private static boolean isBitmap(final BmpFileHeader header) {
        return header != null && header.getFileType() == FileSignature.BITMAP;
    }


    /**
     * Creates a BMP image from the specified reader.
     */
    BmpImageReader(final ByteSource data) {
        super((byte) 5);

        init(data);
    }


    public BmpImageReader() {
        super((byte) 5);
    }


    private void init(final ByteSource data) {
        this.source = data;
        this.loaded = true;

        getSource();
        this.source.setLittleEndian(true);

        // Read in the file headers into a single header object
        dataOffset = this.source.getPosition();
        fileHeader = BmpFileHeader.read(this.source);

        // Read in the rest of the headers if they exist
        readBitmapHeader();

        // Store various header values as the properties of the image
        width = Math.abs(bitmapHeader.getWidth());
        height = Math.abs(bitmapHeader.getHeight());
        planes = 1;
        bitsPerPixel = bitmapHeader.getBitCount();

        colorTableBits = bitsPerPixel;
        if (bitsPerPixel == 4)
            colorTableBits = 8;
        bottomUp = bitmapHeader.getHeight() > 0;

        colorType = (bitsPerPixel == 1) ? 0 : 4;

        bitmapHeader.read(this.source);
        setImageMode(3);
    }


    private void readBitmapHeader() {
        // If a bitmap, try to load the appropriate header
        if (isBitmap(fileHeader))
            bitmapHeader = BmpHeaderType.read(source);
    }


    @Override
    public final InputStream getRawStream() {
        return null;
    }


    @Override
    protected final InputStream wrapStream(final InputStream input) {
        return input;
    }


    @Override
    public final String[] getColorSpaceNames() {
        String[] ret = defaultColorSpaceNames;

        switch (colorType) {
            case 0:
            case 1:
            case 2:
                ret = grayColorSpaceNames;
                break;

            case 3:
                ret = rgbColorSpaceNames;
                break;
        }

        colorSpaceName = ret[0];

        return ret;
    }


    @Override
    public final int[] getBitSizes() {
        int[] sampleSize = defaultBitSizes;

        if (colorTableBits != sampleSize[0] && colorTableBits <= 8) {
            sampleSize = new int[2];
            sampleSize[0] = colorTableBits;
            sampleSize[1] = defaultBitSizes[0];
        }
        bitsPerSample = colorTableBits;

        return sampleSize;
    }


    @Override
    protected final InputStream openImageStream(final boolean decompress) {
        InputStream ret = null;

        // Use the format handler to decode the data when one is available
        if (this.decoder != null && decompress) {
            ret = this.decoder.decode(new BufferedSourceStream(getSource(), 1024), false,
                    (colorSpaceName.equalsIgnoreCase("GRAY") || grayscale));
            if (ret != null)
                setPostProcess(false);
        }

        // Use a raw stream as a fallback
        if (ret == null)
            ret = new RawImageStream(this, getSource(), fileHeader.getDataOffset());

        return ret;
    }
}
