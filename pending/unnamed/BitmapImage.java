/*
 * Lays out a one-bit-per-pixel bitmap in BMP form and gathers static helpers that turn a style and
 * an AffineMatrix into FontManager requests and measure text. The constructor writes both headers
 * into a little-endian buffer sized for headers, palette and padded rows, and getRowPadding
 * reports each row's padding. renderRun, renderPanoseRun and requestFont each fill a FontRequest
 * through applyPitchAndFamily and getStyleFlags and ask the glue's FontManager for a Styled font,
 * which measureText and getWidthDifference use to sum glyph advances.
 */
package unnamed;

import com.syveza.directoffice.emitter.PrintEngineGlue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

public final class BitmapImage {
    private final int width;
    private final int bitsPerPixel;
    /**
     * Bytes per stored row, a multiple of four; the division binds before the mask, so width 10 at
     * one bit gives (10 + 31) / 8 = 5, then 5 & ~3 = 4.
     */
    private final int rowStride;
    private final ByteBuffer buffer;

    public BitmapImage(int w, int h) {
        this.width = w;
        this.bitsPerPixel = 1;
        int depth = bitsPerPixel;
        int paletteSize;
        // Depth is always 1 here, so the palette is two four-byte entries, 8 bytes; depths above
        // eight bits would carry none.
        if (depth <= 8) {
            paletteSize = (1 << depth) * 4;
        } else {
            paletteSize = 0;
        }

        InfoHeaderV1 infoHeader = new InfoHeaderV1();
        int infoHeaderSize = infoHeader.getHeaderSize();
        int fileHeaderSize = 14;
        int dataOffset = fileHeaderSize + infoHeaderSize;

        // Rows are padded to a multiple of four bytes.
        this.rowStride = (bitsPerPixel * width + 31) / 8 & ~3;
        int imageDataSize = rowStride * h;
        int fileSize = dataOffset + paletteSize + imageDataSize;

        // The buffer holds exactly the headers, palette and pixel rows, zero-filled by allocate,
        // so palette and pixels stay zero until written: w 10 and h 3 add 8 + 12 bytes after the
        // headers.
        this.buffer = ByteBuffer.allocate(fileSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BmpFileType fileType = BmpFileType.BITMAP;
        BmpFileHeader fileHeader = new BmpFileHeader(fileSize, fileType, dataOffset + paletteSize);
        fileHeader.write(buffer);

        infoHeader.setWidth(width);
        // A negative height marks a top-down bitmap.
        infoHeader.setHeight(-h);
        infoHeader.setBitCount(bitsPerPixel);
        infoHeader.setImageSize(imageDataSize);
        infoHeader.write(buffer);
    }

    /**
     * Requests a substitute face for a style, with weights from the style and bold, italic, name
     * and size from the matrix. Returns null when nothing is found or findFont throws
     * FontException, which is logged; size is set only on a found font.
     */
    public static Styled renderRun(PrintEngineGlue glue, FontFace2 font, FontStyle2 style, AffineMatrix matrix) {
        short weight = style.regularWeight;
        short stretch = style.stretch;
        int flags = style.flags;
        // Italic alone keeps the regular weight; bold takes boldWeight, which bold with italic
        // then overrides with boldItalicWeight.
        if (matrix.isBold()) {
            weight = style.boldWeight;
            if (matrix.isItalic()) {
                weight = style.boldItalicWeight;
            }
        }
        int requestedWeight;
        float embolden;
        // Without a bold weight the regular one is emboldened instead.
        if (matrix.isBold() && weight == 0) {
            requestedWeight = style.regularWeight;
            embolden = (float) matrix.getEmboldenAmount();
        } else {
            embolden = 0.0F;
            requestedWeight = weight;
        }
        FontManager fontManager = glue.fontManager;
        int resolution = glue.getResolution();
        SubstituteFontSource source = new SubstituteFontSource(font, BaseFonts.families[style.getFamilyType()],
                toWeightTable(font.weights), requestedWeight, stretch, flags, matrix.getFontName());
        FontRequest request = FontManager.newRequest();
        request.setFontName(matrix.getFontName());
        request.setSource((byte) 3);
        request.setFontSource(source);
        BoundingBox bounds = null;
        // The style box [x0, y0, x1, y1] becomes origin plus size: [0, -200, 1000, 800] gives
        // origin (0, -200) and 1000 by 1000. Without a box the request gets null.
        if (style.boundingBox != null) {
            float boxWidth = style.boundingBox[2] - style.boundingBox[0];
            float boxHeight = style.boundingBox[3] - style.boundingBox[1];
            bounds = new BoundingBox(style.boundingBox[0], style.boundingBox[1], boxWidth, boxHeight);
        }
        request.setBoundingBox(bounds);
        // Rescales the weight with integer division after the source has taken the unscaled one:
        // type 0 maps 100..900 to 0..1000, so 700 gives 600 * 1000 / 800 = 750; type 1 maps
        // 50..1450, so 750 gives 500; other types pass unchanged.
        switch (style.getFamilyType()) {
            case 0:
                requestedWeight = (requestedWeight - 100) * 1000 / 800;
                break;
            case 1:
                requestedWeight = (requestedWeight - 50) * 1000 / 1400;
                break;
            default:
                break;
        }
        request.setWeight(requestedWeight);
        request.setStyle(getStyleFlags(matrix), embolden, resolution);
        applyPitchAndFamily(request, font);
        Styled result;
        try {
            result = glue.fontManager.findFont(request);
        } catch (FontException e) {
            DebugLog.logException(e);
            result = null;
        }
        if (result != null) {
            result.setSize(getPointSize(matrix));
        }
        return result;
    }

    public final ByteBuffer getBuffer() {
        return buffer;
    }

    // Number of padding bytes at the end of each row.
    public final int getRowPadding() {
        // Stride minus the whole bytes the pixels need: width 10 gives 4 - (10 + 7) / 8 = 2, and
        // width 32 gives 4 - 4 = 0.
        return rowStride - (width * bitsPerPixel + 7) / 8;
    }

    /**
     * Requests a substitute built on a base family chosen from the PANOSE serif style, with
     * stretch and flags 0. Serif styles 2 to 10, 14 and 15 pick base 0 and any other picks 1.
     * Returns null without a request for PANOSE family type 5, and null when findFont finds
     * nothing or throws.
     */
    public static Styled renderPanoseRun(PrintEngineGlue glue, FontFace2 font, AffineMatrix matrix) {
        byte familyType = font.panose.familyType;
        byte serifStyle = font.panose.serifStyle;
        PanoseInfo panose = font.panose;
        int baseFont;
        if (familyType != 5) {
            switch (serifStyle) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 14:
                case 15:
                    baseFont = 0;
                    break;
                default:
                    baseFont = 1;
                    break;
            }
        } else {
            baseFont = -1;
        }
        Styled result;
        if (baseFont != -1) {
            FontManager fontManager = glue.fontManager;
            int resolution = glue.getResolution();
            short panoseWeight = font.panose.weight;
            int weight;
            switch (baseFont) {
                case 0:
                    // Inverse of the scaling in renderRun: on base 0 a PANOSE weight of 750 gives
                    // 750 * 800 / 1000 + 100 = 700; on base 1, 500 gives 750.
                    weight = panoseWeight * 800 / 1000 + 100;
                    break;
                default:
                    weight = panoseWeight * 1400 / 1000 + 50;
                    break;
            }
            SubstituteFontSource source = new SubstituteFontSource(font, BaseFonts.families[baseFont],
                    toWeightTable(font.weights), weight, 0, 0, matrix.getFontName());
            FontRequest request = FontManager.newRequest();
            request.setFontName(matrix.getFontName());
            request.setSource((byte) 3);
            request.setFontSource(source);
            // The request takes the raw PANOSE weight while the source got the mapped one;
            // embolden is fixed at 0.02.
            request.setWeight(panoseWeight);
            request.setStyle(getStyleFlags(matrix), 0.02F, resolution);
            applyPitchAndFamily(request, font);
            try {
                result = glue.fontManager.findFont(request);
            } catch (FontException e) {
                DebugLog.logException(e);
                result = null;
            }
            if (result != null) {
                result.setSize(getPointSize(matrix));
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Divides the matrix size by 20, then scales by 0.795 when reduced: 240 gives 12.0, or 9.54
     * reduced.
     */
    public static float getPointSize(AffineMatrix matrix) {
        float size = matrix.getSize() / 20.0F;
        return matrix.isReduced() ? (float) (size * 0.795) : size;
    }

    // 1 = italic, 32 = bold, 33 = bold italic, 64 = regular.
    public static short getStyleFlags(AffineMatrix matrix) {
        return matrix.isBold() ? (short) (matrix.isItalic() ? 33 : 32) : (short) (matrix.isItalic() ? 1 : 64);
    }

    /**
     * Character set is 0 unless the PANOSE family type is 5, which sets 2. Family byte: type 2
     * gives 1 for serif styles 2 to 10, 14 and 15, 2 for 11 to 13, else 0; type 3 gives 4; types 4
     * and 5 keep 5; others give 0.
     */
    private static void applyPitchAndFamily(FontRequest request, FontFace2 font) {
        int family = 5;
        int pitch = 0;
        request.setCharacterSet((byte) 0);
        switch (font.panose.familyType) {
            case 2:
                switch (font.panose.serifStyle) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 14:
                    case 15:
                        family = 1;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        family = 2;
                        break;
                    default:
                        family = 0;
                        break;
                }
                break;
            case 3:
                family = 4;
                break;
            case 4:
                break;
            case 5:
                request.setCharacterSet((byte) 2);
                break;
            default:
                family = 0;
                break;
        }
        // Pitch is 0 for proportion 0, 1 when proportion equals referenceProportion, else 2.
        request.setPitchAndFamily(font.panose.proportion != 0
                ? font.panose.proportion == font.panose.referenceProportion ? (byte) 1 : (byte) 2
                : (byte) pitch, (byte) family);
    }

    /**
     * Requests a font by name at an explicit size with source 0 and no substitute source, and lets
     * FontException reach the caller. Without a face, pitch and family are 0 and bit 0x20, set in
     * both 32 and 33 from getStyleFlags, picks weight 700 over 400.
     */
    public static Styled requestFont(PrintEngineGlue glue, String name, float size, short styleFlags, FontFace2 font)
            throws FontException {
        FontManager fontManager = glue.fontManager;
        FontRequest request = FontManager.newRequest();
        request.setSource((byte) 0);
        request.setFontName(name);
        if (font != null) {
            applyPitchAndFamily(request, font);
            request.setWeight(font.panose.weight);
        } else {
            request.setPitchAndFamily((byte) 0, (byte) 0);
            if ((styleFlags & 0x20) > 0) {
                request.setWeight(700);
            } else {
                request.setWeight(400);
            }
        }
        request.setSize(size);
        request.setStyle(styleFlags, 0.02F, glue.getResolution());
        return glue.fontManager.findFont(request);
    }

    /**
     * Truncates the absolute gap between measured and expected width: 103.7 against 100 gives 3.
     */
    public static int getWidthDifference(AffineMatrix matrix, TextString text, Styled styled) {
        float expected = (float) matrix.getTextWidth(text.getText(), false);
        return (int) Math.abs(measureText(matrix, text, styled) - expected);
    }

    /**
     * Sums each character's advance times size over units per em; at size 24 and 2048 units an
     * advance of 1024 adds 12. Null text or font throws TextLayoutException before any work.
     */
    public static float measureText(AffineMatrix matrix, TextString text, Styled styled) {
        if (styled == null || text == null) {
            throw new TextLayoutException();
        }
        float total = 0.0F;
        short unitsPerEm = matrix.getTypeface().getUnitsPerEm();
        float scale = (float) matrix.getSize() / unitsPerEm;
        for (int i = 0; i < text.length(); i++) {
            total += styled.getAdvance(text.charAt(i), unitsPerEm) * scale;
        }
        return total;
    }

    public static Vector layoutText(PrintEngineGlue glue, TextString text, GlyphStyle style, TransformMatrix transform) {
        Vector runs = new Vector<>();
        GlyphRun run = glue.layoutText(text, style, transform);
        if (run.getGlyphs() == null) {
            throw new TextLayoutException();
        }
        runs.add(run);
        return runs;
    }

    private static FontWeightTable toWeightTable(FontWeightSet weights) {
        FontWeightTable table = new FontWeightTable();
        table.regularWeight = weights.regularWeight;
        table.lightWeight = weights.lightWeight;
        table.mediumWeight = weights.mediumWeight;
        table.semiboldWeight = weights.semiboldWeight;
        table.blackWeight = weights.blackWeight;
        table.boldWeight = weights.boldWeight;
        table.italicWeight = weights.italicWeight;
        table.boldItalicWeight = weights.boldItalicWeight;
        return table;
    }
}
