/*
 * Decodes a PDF image stream into an ARGB bitmap and manages how much memory that bitmap holds.
 * render calls decode, which reads packed samples with readBits, maps them through the ranges from
 * decodeArray and turns them into colours with SampleSpace.toArgb, or paints a stencil fill; JPEG
 * data goes to the platform decoder instead. A soft mask is decoded by a second PdfImage and
 * written into the alpha byte, and the pixels are then subsampled by the chosen step. setBitmap,
 * release and reduceScale share the bitmap field under the object lock and recycle any bitmap they
 * replace.
 */
package unnamed;

/**
 * An image of a PDF page and its decoded bitmap. The samples are read from the image stream
 * (FilteredStream has undone Flate, LZW and the other general filters) in its colour space
 * (DeviceGray, DeviceRGB, DeviceCMYK, CalGray, CalRGB, Lab, ICCBased, Indexed, Separation,
 * DeviceN) with its Decode array, or decoded as JPEG (DCTDecode) by the platform. A stencil mask
 * (mask) paints the fill colour rgb where its samples are 0 (or 1 with Decode [1 0]); a soft mask
 * stream gives the alpha. render decodes at 1/reduction of the full size.
 */
public final class PdfImage {

    private final PdfStream stream;
    private final int width;
    private final int height;
    /**
     * Filter type 1 means JPEG data; type 0, or no filter, means raw samples; decode rejects any
     * other type.
     */
    private final ImageFilter filter;
    /**
     * Stencil fill colour as three 0–255 components; when null the stencil paints opaque black.
     */
    private final int[] rgb;
    private final boolean mask;
    private final boolean interpolate;
    /**
     * Soft mask stream; its own size is scaled onto this image in applySoftMask.
     */
    private final PdfStream smask;
    private final int smaskWidth;
    private final int smaskHeight;
    /** Non-null while the image can be decoded (again) from its stream. */
    public Object decoder;
    /** How the image is turned on the page (DeviceTransform.mode). */
    public final int orientation;
    private DecodedImage bitmap;
    /**
     * Set from the first non-null bitmap only, and release does not reset it.
     */
    private int baseWidth;
    /**
     * Subsampling factor: render sets it, and reduceScale doubles it.
     */
    private int reduction = 1;

    PdfImage(PdfStream stream, int width, int height, ImageFilter filter, int[] rgb, boolean mask, boolean interpolate,
            int orientation, PdfStream smask, int smaskWidth, int smaskHeight) {
        this.stream = stream;
        this.width = width;
        this.height = height;
        this.filter = filter;
        this.rgb = rgb;
        this.mask = mask;
        this.interpolate = interpolate;
        this.orientation = orientation;
        this.smask = smask;
        this.smaskWidth = smaskWidth;
        this.smaskHeight = smaskHeight;
        // decoder starts as the stream, so it is null only when the image was built without one.
        this.decoder = stream;
    }

    ImageFilter getFilter() {
        return filter;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthPx() {
        return bitmap != null ? bitmap.width : width;
    }

    public int getHeightPx() {
        return bitmap != null ? bitmap.height : height;
    }

    /**
     * Replacing the bitmap with a different one recycles the old one; passing the held one again
     * keeps it.
     */
    public synchronized void setBitmap(DecodedImage decoded) {
        if (bitmap != null && bitmap != decoded) {
            bitmap.recycle();
        }
        bitmap = decoded;
        if (decoded != null && baseWidth == 0) {
            baseWidth = decoded.width;
        }
    }

    public synchronized ArgbBitmap getBitmap() {
        return bitmap != null ? bitmap.getArgb() : null;
    }

    public boolean isValid() {
        return getBitmap() != null;
    }

    public synchronized void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** Bytes the decoded bitmap takes. */
    int getSize() {
        // Four bytes per ARGB pixel, so a 100×50 bitmap counts 20000.
        return bitmap != null ? bitmap.width * bitmap.height * 4 : 0;
    }

    /** Width of the first decoded bitmap. */
    int getBaseScale() {
        return baseWidth;
    }

    /** Width of the bitmap now held. */
    int getCurrentScale() {
        return bitmap != null ? bitmap.width : 0;
    }

    /** The finest reduction worth decoding at (1: full size). */
    int getMinScale() {
        return 1;
    }

    int getLimitWidth() {
        return getWidthPx();
    }

    /** Halves the held bitmap, to give memory back. */
    synchronized void reduceScale() {
        // Keeps the top-left pixel of each 2×2 block, with no averaging: a 5×3 bitmap becomes 2×1,
        // read from row 0 only. Bitmaps one pixel wide or high are left as they are.
        ArgbBitmap argb = getBitmap();
        if (argb != null && argb.getWidth() > 1 && argb.getHeight() > 1) {
            int w = argb.getWidth() / 2;
            int h = argb.getHeight() / 2;
            ArgbBitmap half = ArgbBitmap.create(w, h);
            int[] row = new int[argb.getWidth()];
            int[] out = new int[w];
            for (int y = 0; y < h; y++) {
                argb.getPixels(row, row.length, 2 * y, argb.getWidth(), 1);
                for (int x = 0; x < w; x++) {
                    out[x] = row[2 * x];
                }
                half.setPixels(out, w, 0, y, w, 1);
            }
            setBitmap(new DecodedImage(half, w, h));
            reduction *= 2;
        }
    }

    /** Whether another image strip can be merged with this one. */
    boolean matches(int w, int h, int[] color, boolean interp, int mode) {
        // Only stencil masks can merge; colours are compared by content, so two null colours
        // match.
        return w == width && h == height && interp == interpolate && mode == orientation && mask
            && java.util.Arrays.equals(color, rgb);
    }

    /** The colour matrix the image is drawn through (the identity: colours are decoded already). */
    float[] getColorValues() {
        // Cloned so that a caller changing the matrix leaves the shared identity intact.
        return ColorMatrix2.identityMatrix.clone();
    }

    /** The decoded image for the PDL drivers. */
    ImageData createImageData() {
        ArgbBitmap argb = getBitmap();
        return argb != null ? argb.encode() : null;
    }

    /**
     * Decodes the image at 1/reduction of its size (at least 1/minReduction); null when it can't
     * be decoded or source asks to stop.
     */
    DecodedImage render(ImageSource source, int drawWidth, int drawHeight, int minReduction, int reduction, int x, int y) {
        // Without a stream there is nothing to decode, so the held bitmap is returned as it is.
        if (stream == null) {
            return bitmap;
        }
        // The step is the larger reduction, at least 1: minReduction 2 with reduction 0 gives 2.
        int step = Math.max(1, Math.max(minReduction, reduction));
        try {
            int[] pixels = decode(source);
            if (pixels == null) {
                return null;
            }
            if (smask != null) {
                applySoftMask(pixels);
            }
            // Ceiling division keeps a pixel for a partial block: width 5 at step 2 gives 3
            // columns, from source columns 0, 2 and 4.
            int w = (width + step - 1) / step;
            int h = (height + step - 1) / step;
            ArgbBitmap argb = ArgbBitmap.create(w, h);
            int[] row = new int[w];
            for (int r = 0; r < h; r++) {
                for (int c = 0; c < w; c++) {
                    row[c] = pixels[r * step * width + c * step];
                }
                argb.setPixels(row, w, 0, r, w, 1);
            }
            this.reduction = step;
            return new DecodedImage(argb, w, h);
        } catch (RuntimeException e) {
            PdfLog.warn(-1, "Image could not be decoded: " + e);
            return null;
        } catch (OutOfMemoryError e) {
            PdfLog.warn(-1, "Image too large to decode");
            return null;
        }
    }

    private PdfDictionary dictionary() {
        // The filter's own image dictionary, when it has one, takes precedence over the stream's.
        return filter != null && filter.image instanceof PdfDictionary ? (PdfDictionary) filter.image : stream.getDictionary();
    }

    /** All samples as 0xAARRGGBB, row by row. */
    private int[] decode(ImageSource source) {
        int type = filter != null ? filter.type : 0;
        if (type == 1) {
            return decodeJpeg(stream.readAll());
        }
        if (type != 0) {
            PdfLog.warn(-1, "Image filter " + type + " is not supported");
            return null;
        }
        PdfDictionary dict = dictionary();
        byte[] data = stream.readAll();
        // Stencil masks are always one 1-bit component with no colour space.
        int bpc = mask ? 1 : intValue(dict.lookup("/BitsPerComponent"), 8);
        SampleSpace space = mask ? null : new SampleSpace(dict.lookup("/ColorSpace"));
        int comps = mask ? 1 : space.components;
        float[] decode = decodeArray(dict.lookup("/Decode"), comps, bpc, space);
        // Rows are padded to whole bytes: 5 one-bit samples take 1 byte.
        int rowBytes = (width * comps * bpc + 7) / 8;
        int[] pixels = new int[width * height];
        float[] sample = new float[comps];
        int maxValue = (1 << bpc) - 1;
        int fill = rgb != null ? 0xFF000000 | rgb[0] << 16 | rgb[1] << 8 | rgb[2] : 0xFF000000;
        for (int r = 0; r < height; r++) {
            // The stop request is checked only on rows 0, 64, 128 and so on, to keep the check
            // cheap.
            if (source != null && (r & 63) == 0 && source.isStopped()) {
                return null;
            }
            // Each row starts at its byte-aligned offset, so the padding bits at the end of the
            // previous row are skipped.
            int bit = r * rowBytes * 8;
            for (int c = 0; c < width; c++) {
                for (int k = 0; k < comps; k++) {
                    int raw = readBits(data, bit, bpc);
                    bit += bpc;
                    // Linear map from 0..maxValue onto the Decode pair: with 8 bits and [0 1], raw
                    // 128 gives about 0.502; an indexed image's default [0 255] keeps 128 as an
                    // index.
                    sample[k] = decode[2 * k] + raw * (decode[2 * k + 1] - decode[2 * k]) / maxValue;
                }
                if (mask) {
                    // Samples below 0.5 take the fill colour and the rest become fully
                    // transparent; with Decode [1 0], raw 1 maps to 0 and is painted.
                    pixels[r * width + c] = sample[0] < 0.5f ? fill : 0;
                } else {
                    pixels[r * width + c] = space.toArgb(sample);
                }
            }
        }
        return pixels;
    }

    private static int readBits(byte[] data, int bit, int bpc) {
        int index = bit >> 3;
        // Reading past the end of the data gives 0 instead of throwing, so short streams decode
        // with zero samples.
        if (index >= data.length) {
            return 0;
        }
        if (bpc == 8) {
            return data[index] & 0xFF;
        }
        if (bpc == 16) {
            return index + 1 < data.length ? ((data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF)) : 0;
        }
        // Bits are taken from the high end of the byte: with 4 bits at bit 12, index 1 shifts by
        // 8−4−4 = 0 and keeps the low nibble.
        return (data[index] >> (8 - bpc - (bit & 7))) & ((1 << bpc) - 1);
    }

    private static float[] decodeArray(Object decode, int comps, int bpc, SampleSpace space) {
        // Defaults are [0 1] per component, [0 2^bpc−1] for indexed images, and for Lab L in [0
        // 100] with a and b from the space's Range.
        float[] values = new float[2 * comps];
        for (int k = 0; k < comps; k++) {
            values[2 * k] = 0f;
            values[2 * k + 1] = space != null && space.indexed ? (1 << bpc) - 1 : 1f;
            if (space != null && space.lab && k > 0) {
                values[2 * k] = space.range[2 * k - 2];
                values[2 * k + 1] = space.range[2 * k - 1];
            } else if (space != null && space.lab) {
                values[1] = 100f;
            }
        }
        // The Decode array counts only when it has at least two entries per component; entries
        // that aren't numbers keep their defaults.
        if (decode instanceof PdfArray && ((PdfArray) decode).getLength() >= 2 * comps) {
            for (int i = 0; i < 2 * comps; i++) {
                values[i] = floatValue(((PdfArray) decode).get(i), values[i]);
            }
        }
        return values;
    }

    private static int[] decodeJpeg(byte[] data) {
        // The pixels keep the JPEG's own dimensions, and the platform bitmap is recycled once they
        // are copied.
        android.graphics.Bitmap decoded = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decoded == null) {
            return null;
        }
        int w = decoded.getWidth();
        int h = decoded.getHeight();
        int[] pixels = new int[w * h];
        decoded.getPixels(pixels, 0, w, 0, 0, w, h);
        decoded.recycle();
        return pixels;
    }

    private void applySoftMask(int[] pixels) {
        // The mask is decoded as an ordinary image with its own filter; passing null to decode
        // skips the stop checks.
        PdfImage alpha = new PdfImage(smask, smaskWidth, smaskHeight, ImageFilter.of(smask), null, false, false, 0, null, 0, 0);
        int[] values = alpha.decode(null);
        if (values == null) {
            return;
        }
        for (int r = 0; r < height; r++) {
            // Nearest-row scaling: a 50-row mask on a 100-row image gives row 37 mask row 18.
            int sr = r * smaskHeight / height;
            for (int c = 0; c < width; c++) {
                int sc = c * smaskWidth / width;
                // The blue byte of the decoded mask sample becomes alpha, replacing the image's
                // own alpha; for gray masks all three channels are equal.
                int a = values[sr * smaskWidth + sc] & 0xFF;
                pixels[r * width + c] = a << 24 | (pixels[r * width + c] & 0xFFFFFF);
            }
        }
    }

    static int intValue(Object value, int defaultValue) {
        // Anything that isn't a number, including null, gives the default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    static float floatValue(Object value, float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    /** A colour space of image samples, turned into device RGB. */
    static final class SampleSpace {
        int components = 1;
        boolean indexed;
        boolean lab;
        float[] range = {-100f, 100f, -100f, 100f};
        /**
         * Set through setFamily, except Separation and DeviceN, which set family 6 directly.
         */
        private int family; // 1 gray, 3 RGB, 4 CMYK, 5 Lab, 6 tint (1 - t) of n components
        private SampleSpace base;
        private byte[] palette;
        /**
         * Highest palette index that toArgb allows.
         */
        private int hival;

        SampleSpace(Object space) {
            // Array spaces are chosen by their first element; bare names and anything else go to
            // setName.
            if (space instanceof PdfArray && ((PdfArray) space).getLength() > 0) {
                PdfArray array = (PdfArray) space;
                Object name = array.get(0);
                if ("/ICCBased".equals(name) && array.get(1) instanceof PdfStream) {
                    int n = intValue(((PdfStream) array.get(1)).getDictionary().lookup("/N"), 3);
                    // /N of 1 gives gray and 4 gives CMYK; every other value, or none, gives RGB.
                    setFamily(n == 1 ? 1 : (n == 4 ? 4 : 3));
                } else if ("/Indexed".equals(name) || "/I".equals(name)) {
                    indexed = true;
                    components = 1;
                    base = new SampleSpace(array.get(1));
                    hival = intValue(array.get(2), 255);
                    Object lookup = array.get(3);
                    // With no readable lookup data the palette is empty, and each entry then reads
                    // as zeros.
                    palette = lookup instanceof PdfString ? ((PdfString) lookup).getBytes()
                        : (lookup instanceof PdfStream ? ((PdfStream) lookup).readAll() : new byte[0]);
                } else if ("/Separation".equals(name)) {
                    // Separation and DeviceN are drawn as gray from the tint; their alternate
                    // space is not read.
                    family = 6;
                    components = 1;
                } else if ("/DeviceN".equals(name)) {
                    family = 6;
                    components = array.get(1) instanceof PdfArray ? ((PdfArray) array.get(1)).getLength() : 1;
                } else if ("/Lab".equals(name)) {
                    setFamily(5);
                    Object dict = array.get(1);
                    Object r = dict instanceof PdfDictionary ? ((PdfDictionary) dict).lookup("/Range") : null;
                    // Range is used only with exactly four entries.
                    if (r instanceof PdfArray && ((PdfArray) r).getLength() == 4) {
                        for (int i = 0; i < 4; i++) {
                            range[i] = floatValue(((PdfArray) r).get(i), range[i]);
                        }
                    }
                } else {
                    setName(name);
                }
            } else {
                setName(space);
            }
        }

        private void setName(Object name) {
            // CalRGB is treated as DeviceRGB; every other name, including null, falls back to one
            // gray component.
            if ("/DeviceRGB".equals(name) || "/RGB".equals(name) || "/CalRGB".equals(name)) {
                setFamily(3);
            } else if ("/DeviceCMYK".equals(name) || "/CMYK".equals(name)) {
                setFamily(4);
            } else {
                setFamily(1);
            }
        }

        private void setFamily(int f) {
            family = f;
            // Lab takes three components, like RGB.
            components = f == 1 ? 1 : (f == 4 ? 4 : 3);
            lab = f == 5;
        }

        int toArgb(float[] s) {
            if (indexed) {
                // The index is rounded and clamped to 0..hival; each palette entry holds one byte
                // per base component, so with an RGB base index 2 reads bytes 6, 7 and 8.
                int index = Math.max(0, Math.min(hival, Math.round(s[0])));
                float[] values = new float[base.components];
                for (int k = 0; k < values.length; k++) {
                    int at = index * values.length + k;
                    values[k] = at < palette.length ? (palette[at] & 0xFF) / 255f : 0f;
                }
                return base.toArgb(values);
            }
            float r;
            float g;
            float b;
            switch (family) {
                case 3:
                    r = s[0];
                    g = s[1];
                    b = s[2];
                    break;
                case 4:
                    // Plain conversion with no colour profile: C0 M1 Y1 K0 gives red (1, 0, 0).
                    r = (1 - s[0]) * (1 - s[3]);
                    g = (1 - s[1]) * (1 - s[3]);
                    b = (1 - s[2]) * (1 - s[3]);
                    break;
                case 5:
                    // Only L is used, as gray: L = 50 gives 0.5.
                    r = g = b = s[0] / 100f;
                    break;
                case 6: {
                    float tint = 0f;
                    for (int k = 0; k < components; k++) {
                        // The strongest tint sets the shade, so a tint of 1 gives black.
                        tint = Math.max(tint, s[k]);
                    }
                    r = g = b = 1 - tint;
                    break;
                }
                default:
                    r = g = b = s[0];
                    break;
            }
            return 0xFF000000 | channel(r) << 16 | channel(g) << 8 | channel(b);
        }

        private static int channel(float v) {
            // Rounds and clamps: 0.5 gives 128, and values outside 0..1 stop at 0 or 255.
            return Math.max(0, Math.min(255, Math.round(v * 255f)));
        }
    }
}
