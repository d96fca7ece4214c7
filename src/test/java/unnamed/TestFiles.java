package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Input files the tests make themselves (no binary fixtures). */
public final class TestFiles {
    private TestFiles() {
    }

    /**
     * The app's printer database, installed from the shipped one and opened as PrintAppImpl.onCreate
     * does on a device, whose package has an update time (under Robolectric it has none, so the app
     * found no database at start). No HardwareIdCleaner: its list keeps none of the shipped rows'
     * hardware keys.
     */
    public static void installPrinterDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).lastUpdateTime = 1;
        PrinterModelRegistry.setProvider(PrinterDatabase.create(context, null));
    }

    /** A small JPEG (needs native graphics) in the app's cache directory. */
    public static File jpeg(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A small PNG of the colour rgb (needs native graphics) in the app's cache directory. */
    public static File png(String name, int rgb) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | rgb);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * An 8x8 GIF of the colour rgb: palette entry 0 is rgb, and each pixel is coded as a clear code
     * (4) and index 0, in 3-bit LZW codes, then the end code (5).
     */
    public static byte[] gif(int rgb) {
        byte[] codes = new byte[49];
        for (int i = 0, bit = 0; i <= 128; i += 2) {
            for (int code = i < 128 ? 4 : 5, b = 0; b < 6 && (i < 128 || b < 3); b++, bit++) {
                codes[bit >> 3] |= (b < 3 ? code >> b & 1 : 0) << (bit & 7);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'G', 'I', 'F', '8', '9', 'a', 8, 0, 8, 0, (byte) 0x80, 0, 0,
            (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, -1, -1, -1, 0x2c, 0, 0, 0, 0, 8, 0, 8, 0, 0, 2, 49});
        out.writeBytes(codes);
        out.writeBytes(new byte[] {0, 0x3b});
        return out.toByteArray();
    }

    /** An 8x8 BMP of the colour rgb: 24-bit pixels (blue, green, red), no compression. */
    public static byte[] bmp(int rgb) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(54 + 8 * 24).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(b.capacity()).putInt(0).putInt(54)
                .putInt(40).putInt(8).putInt(8).putShort((short) 1).putShort((short) 24).putInt(0).putInt(8 * 24)
                .putInt(2835).putInt(2835).putInt(0).putInt(0);
        while (b.hasRemaining()) {
            b.put((byte) rgb).put((byte) (rgb >> 8)).put((byte) (rgb >> 16));
        }
        return b.array();
    }

    /** Writes a zip (an Office package) of name/content pairs; a content is text (String) or bytes. */
    public static void zip(File file, Object... entries) throws IOException {
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new java.util.zip.ZipEntry((String) entries[i]));
                out.write(entries[i + 1] instanceof byte[] ? (byte[]) entries[i + 1] : ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
    }

    /** The text of a .docx's document, header and footer parts: a line per paragraph or line break, tags dropped. */
    public static String docxText(String docx) throws IOException {
        StringBuilder text = new StringBuilder();
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(docx)) {
            for (java.util.zip.ZipEntry entry : java.util.Collections.list(zip.entries())) {
                if (entry.getName().matches("word/[^/]+\\.xml")) {
                    text.append(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8)
                            .replaceFirst("<\\?xml[^>]*>\\s*", "").replaceAll("</w:p>|<w:br/>", "\n").replaceAll("<[^>]+>", ""));
                }
            }
        }
        return text.toString();
    }

    /** A one-page PDF with a line of Helvetica text, with a correct cross-reference table. */
    public static byte[] onePagePdf(String text) {
        String content = "BT /F1 24 Tf 72 700 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        return pdf(objects);
    }

    /**
     * A three-page PDF: a line of Helvetica text, a vector drawing (a blue filled rectangle and a
     * red line) and an 8x8 green RGB image scaled over half the page.
     */
    public static byte[] threePagePdf() {
        String text = "BT /F1 24 Tf 72 700 Td (Page one is text) Tj ET";
        String drawing = "0 0 1 rg 100 400 300 200 re f 1 0 0 RG 6 w 72 72 m 540 720 l S";
        String picture = "q 400 0 0 300 100 300 cm /Im1 Do Q";
        StringBuilder pixels = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            pixels.append("\u0000\u00c0\u0000");
        }
        String page = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents ";
        return pdf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >>",
            page + "6 0 R /Resources << /Font << /F1 9 0 R >> >> >>",
            page + "7 0 R >>",
            page + "8 0 R /Resources << /XObject << /Im1 10 0 R >> >> >>",
            stream("", text),
            stream("", drawing),
            stream("", picture),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            stream("/Type /XObject /Subtype /Image /Width 8 /Height 8 /ColorSpace /DeviceRGB /BitsPerComponent 8 ",
                    pixels.toString()));
    }

    /**
     * A one-page PDF that draws glyphs (ids in hex, 4 digits each) at 48 pt from an embedded TrueType program
     * (FontFile2, the whole file): a Type 0 font, Identity-H, whose codes are glyph ids.
     */
    public static byte[] embeddedTrueTypePdf(byte[] ttf, String glyphs) {
        return pdf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            stream("", "BT /F1 48 Tf 72 600 Td <" + glyphs + "> Tj ET"),
            "<< /Type /Font /Subtype /Type0 /BaseFont /DejaVuSans /Encoding /Identity-H /DescendantFonts [6 0 R] >>",
            "<< /Type /Font /Subtype /CIDFontType2 /BaseFont /DejaVuSans /CIDSystemInfo << /Registry (Adobe) /Ordering "
                + "(Identity) /Supplement 0 >> /FontDescriptor 7 0 R /CIDToGIDMap /Identity /DW 769 >>",
            "<< /Type /FontDescriptor /FontName /DejaVuSans /Flags 4 /FontBBox [-1021 -463 1793 1232] /ItalicAngle 0 "
                + "/Ascent 928 /Descent -236 /CapHeight 700 /StemV 80 /FontFile2 8 0 R >>",
            stream("", new String(ttf, StandardCharsets.ISO_8859_1)));
    }

    /** A one-page PDF with a JPEG (DCTDecode) image on the left and an 8x8 Flate-coded RGB image of the colour rgb on the right. */
    public static byte[] jpegAndFlateImagePdf(byte[] jpeg, int width, int height, int rgb) {
        byte[] pixels = new byte[8 * 8 * 3];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (byte) (rgb >> 16 - i % 3 * 8);
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        byte[] flate = new byte[1024];
        int length = deflater.deflate(flate);
        String image = "/Type /XObject /Subtype /Image /ColorSpace /DeviceRGB /BitsPerComponent 8 ";
        return pdf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /XObject << /Im1 5 0 R /Im2 6 0 R >> >> >>",
            stream("", "q 200 0 0 150 72 500 cm /Im1 Do Q q 200 0 0 150 340 500 cm /Im2 Do Q"),
            stream(image + "/Width " + width + " /Height " + height + " /Filter /DCTDecode ", new String(jpeg, StandardCharsets.ISO_8859_1)),
            stream(image + "/Width 8 /Height 8 /Filter /FlateDecode ", new String(flate, 0, length, StandardCharsets.ISO_8859_1)));
    }

    /** A one-page PDF drawing content, whose fonts /F1, /F2, ... are the given dictionaries, objects 5, 6, .... */
    public static byte[] fontsPdf(String content, String... fonts) {
        StringBuilder names = new StringBuilder();
        String[] objects = new String[4 + fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            names.append(" /F").append(i + 1).append(' ').append(5 + i).append(" 0 R");
            objects[4 + i] = fonts[i];
        }
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [3 0 R] /Count 1 >>";
        objects[2] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font <<" + names + " >> >> >>";
        objects[3] = stream("", content);
        return pdf(objects);
    }

    /** A one-page PDF with an 8x8 image all of palette index 1 ([/Indexed /DeviceRGB 2]: red, blue, green). */
    public static byte[] indexedImagePdf() {
        return pdf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /XObject << /Im1 5 0 R >> >> >>",
            stream("", "q 200 0 0 150 72 500 cm /Im1 Do Q"),
            stream("/Type /XObject /Subtype /Image /Width 8 /Height 8 /ColorSpace [/Indexed /DeviceRGB 2 <ff00000000ff00c000>] "
                + "/BitsPerComponent 8 ", new String(new char[64]).replace('\0', '\u0001')));
    }

    private static String stream(String dictionary, String data) {
        return "<< " + dictionary + "/Length " + data.length() + " >>\nstream\n" + data + "\nendstream";
    }

    /** The objects (numbered from 1) as a PDF file with a correct cross-reference table. */
    private static byte[] pdf(String... objects) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.writeBytes(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
