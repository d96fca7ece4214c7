package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * Print from the app to a network printer: a shared file becomes a source, BasePrintApp.createJob
 * queues it, the driver chosen from the printer's device ID renders it, and the printer language
 * arrives on the raw port of LoopbackPrinter (127.0.0.1:9100).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintJobTest {

    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // This machine has no /system/fonts: its DejaVu faces stand in for the device's fonts (given before the
        // app starts, which loads the drivers' fonts), so text not embedded is drawn with a system face.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
    }

    private static final String URF_PRINTER = "MFG:Test;CMD:URF;MDL:Raster Test;CLS:PRINTER;";

    private static String print(File file, String mimeType, String deviceId) throws Exception {
        return print(new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)), deviceId);
    }

    private static String print(Intent intent, String deviceId) throws Exception {
        return print(intent, deviceId, settings -> { });
    }

    private static String print(Intent intent, String deviceId, java.util.function.Consumer<JobSettings> choice) throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(deviceId)) {
            return print(intent, printer, choice);
        }
    }

    private static String print(Intent intent, LoopbackPrinter printer, java.util.function.Consumer<JobSettings> choice) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            PrintSource source = SourceFactory.createSource(context, intent);
            assertNotNull("a source for " + intent.getType(), source);
            JobSettings settings = session.createJobSettings(false);
            choice.accept(settings);
            // as the preview does: a source that generates its document (a web page's raster bands) writes it first
            PageGenerator generator = source.createTask(settings);
            if (generator != null) {
                generator.run();
            }
            QueuedJob job = BasePrintApp.createJob(source, session.getConnection(), settings);
            assertNotNull("the job was queued", job);
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            return new String(data, StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void postScriptLevelFollowsThePrinter() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.pdf");
        Files.write(pdf.toPath(), TestFiles.onePagePdf("Hello printer"));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf));
        for (String level : new String[] {"2", "3"}) {
            // the Printer MIB's interpreter table: PostScript (langPS 6) at this language level
            try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS" + level + ";CLS:PRINTER;")
                    .row("1.3.6.1.2.1.43.15.1.1.2.1.1", new Integer32(6)).row("1.3.6.1.2.1.43.15.1.1.3.1.1", new OctetString(level))) {
                String data = print(intent, printer, settings -> { });
                assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("%!PS-Adobe-" + level + ".0"));
            }
        }
    }

    @Test
    public void photoPrintsAsPclXl() throws Exception {
        File jpeg = TestFiles.jpeg("photo.jpg");
        String data = print(jpeg, "image/jpeg", "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;");
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("@PJL ENTER LANGUAGE = PCLXL"));
        assertTrue(") HP-PCL XL stream header", data.contains(") HP-PCL XL;"));
    }

    @Test
    public void pdfPrintsAsPostScript() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.pdf");
        Files.write(pdf.toPath(), TestFiles.onePagePdf("Hello printer"));
        String data = print(pdf, "application/pdf", "MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;");
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("%!PS"));
        assertTrue("a page is shown", data.contains("%%Page: 1") && data.contains("showpage"));
    }

    @Test
    public void photoPrintsAsUrfRaster() throws Exception {
        List<Map<Integer, Integer>> pages = urfPages(print(TestFiles.jpeg("photo.jpg"), "image/jpeg", URF_PRINTER));
        assertEquals(1, pages.size());
        assertTrue("the photo (0x3366cc) is on the page: " + pages, pixels(pages.get(0), 0x3366cc) > 0);
    }

    @Test
    public void pngPrintsAsUrfRaster() throws Exception {
        assertImagePrinted(TestFiles.png("picture.png", 0xcc3366), "image/png", 0xcc3366);
    }

    @Test
    public void gifPrintsAsUrfRaster() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.gif");
        Files.write(gif.toPath(), TestFiles.gif(0x33cc66));
        assertImagePrinted(gif, "image/gif", 0x33cc66);
    }

    @Test
    public void interlacedGifLeavesNoTempFiles() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "interlaced.gif");
        byte[] data = TestFiles.gif(0x33cc66);
        data[28] |= 0x40; // the image descriptor's interlace flag: its passes are buffered in temp files
        Files.write(gif.toPath(), data);
        File tmp = new File(TempFiles.getTempDirectory());
        int before = tmp.list().length;
        print(gif, "image/gif", "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;");
        assertEquals(before, tmp.list().length);
    }

    @Test
    public void bmpPrintsAsUrfRaster() throws Exception {
        File bmp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.bmp");
        Files.write(bmp.toPath(), TestFiles.bmp(0x6633cc));
        assertImagePrinted(bmp, "image/bmp", 0x6633cc);
    }

    @Test
    public void bitfieldsHeaderIsWrittenAsItWasRead() {
        // A 56-byte (V3) header of a 32-bit picture with red, green, blue and alpha masks.
        ByteBuffer header = ByteBuffer.allocate(56).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.putInt(56).putInt(8).putInt(8).putShort((short) 1).putShort((short) 32).putInt(3).putInt(256)
                .putInt(2835).putInt(2835).putInt(0).putInt(0).putInt(0xff0000).putInt(0xff00).putInt(0xff).putInt(0xff000000);
        ByteArraySource source = new ByteArraySource(header.array());
        source.setLittleEndian(true);
        ByteBuffer written = ByteBuffer.allocate(56).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        BmpHeaderType.read(source).write(written);
        assertArrayEquals(header.array(), written.array());
    }

    @Test
    public void srgbV4HeaderIsWrittenAsItWasRead() {
        // A 108-byte (V4) header of a 32-bit picture in the sRGB colour space (type "BGRs" in the file).
        ByteBuffer header = ByteBuffer.allocate(108).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.putInt(108).putInt(8).putInt(8).putShort((short) 1).putShort((short) 32).putInt(3).putInt(256)
                .putInt(2835).putInt(2835).putInt(0).putInt(0).putInt(0xff0000).putInt(0xff00).putInt(0xff).putInt(0xff000000)
                .putInt(0x73524742);
        ByteArraySource source = new ByteArraySource(header.array());
        source.setLittleEndian(true);
        ByteBuffer written = ByteBuffer.allocate(108).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        BmpHeaderType.read(source).write(written);
        assertArrayEquals(header.array(), written.array());
    }

    @Test
    public void webPagePrintsThroughRasterBands() throws Exception {
        // as Browser.sharePicture shares a captured web page: the picture in the app's cache, type 30
        Context context = RuntimeEnvironment.getApplication();
        android.graphics.Picture picture = new android.graphics.Picture();
        picture.beginRecording(400, 300).drawColor(0xffcc6633);
        picture.endRecording();
        String uri = BasePrintApp.fromContext(context).getCache().savePicture(picture);
        Intent intent = new Intent(context.getString(com.syveza.printApp.R.string.intent_action_send_browser_picture))
                .setDataAndType(Uri.parse(uri), MimeUtils.getMimeType(30)).putExtra(Intent.EXTRA_TEXT, "Web page");
        List<Map<Integer, Integer>> pages = urfPages(print(intent, URF_PRINTER));
        assertEquals(1, pages.size());
        assertTrue("the page's colour (cc6633) is printed: " + pages, pixels(pages.get(0), 0xcc6633) > 1000);
    }

    @Test
    public void landscapePagesPrintTurnedOnTheSheet() throws Exception {
        // a photo the preview's orientation menu puts on a landscape page, and a landscape PDF page
        String photo = print(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(TestFiles.jpeg("photo.jpg"))), URF_PRINTER, settings -> settings.setOrientation(1));
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.pdf");
        Files.write(pdf.toPath(), new String(TestFiles.onePagePdf("Hello printer"), StandardCharsets.ISO_8859_1)
                .replace("0 0 612 792", "0 0 792 612").replace("72 700 Td", "72 500 Td").getBytes(StandardCharsets.ISO_8859_1));
        String text = print(pdf, "application/pdf", URF_PRINTER);
        for (String stream : new String[] {photo, text}) {
            byte[] d = stream.getBytes(StandardCharsets.ISO_8859_1);
            int width = ByteBuffer.wrap(d, 24, 4).getInt();
            int height = ByteBuffer.wrap(d, 28, 4).getInt();
            assertTrue("the page is turned onto the portrait sheet: " + width + "x" + height, width > 0 && height > width);
        }
        // fitted to the landscape page, the photo covers more of the sheet than on a portrait page (some 4M pixels)
        int photoPixels = pixels(urfPages(photo).get(0), 0x3366cc);
        assertTrue("the photo: " + photoPixels, photoPixels > 5000000);
        int ink = pixels(urfPages(text).get(0), 0x000000);
        assertTrue("the text: " + ink, ink > 3000);
    }

    /** The image prints on one URF page, where its colour covers at least 1000 pixels. */
    private static void assertImagePrinted(File image, String mimeType, int rgb) throws Exception {
        List<Map<Integer, Integer>> pages = urfPages(print(image, mimeType, URF_PRINTER));
        assertEquals(1, pages.size());
        assertTrue("the image (" + Integer.toHexString(rgb) + ") is on the page: " + pages, pixels(pages.get(0), rgb) > 1000);
    }

    @Test
    public void pdfPagesPrintAsUrfRaster() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.pdf");
        Files.write(pdf.toPath(), TestFiles.threePagePdf());
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        assertEquals(3, pages.size());
        // 16 letters of 24 pt at 300 dpi blacken some 10000 pixels
        assertTrue("page 1 has the text at its size", pixels(pages.get(0), 0x000000) > 3000);
        assertTrue("page 2 has the blue rectangle and the red line",
                pixels(pages.get(1), 0x0000ff) > 0 && pixels(pages.get(1), 0xff0000) > 0);
        assertTrue("page 3 has the green image", pixels(pages.get(2), 0x00c000) > 0);
    }

    @Test
    public void hybridPdfPrintsThePageTreeItsObjectStreamHolds() throws Exception {
        // As a hybrid-reference file has it: the page tree (2) is in an object stream (6), free in the table, and
        // listed by the cross-reference stream (7) that the trailer's /XRefStm points at.
        String content = "BT /F1 24 Tf 72 700 Td (Hello printer) Tj ET";
        String tree = "<< /Type /Pages /Kids [3 0 R] /Count 1 >>";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            null,
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Type /ObjStm /N 1 /First 4 /Length " + (4 + tree.length()) + " >>\nstream\n2 0 " + tree + "\nendstream",
            "<< /Type /XRef /Size 8 /W [1 1 1] /Index [2 1] /Length 3 >>\nstream\n\u0002\u0006\u0000\nendstream",
        };
        StringBuilder text = new StringBuilder("%PDF-1.5\n");
        StringBuilder table = new StringBuilder("xref\n0 8\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            table.append(objects[i] == null ? "0000000000 00001 f \n" : String.format("%010d 00000 n \n", text.length()));
            if (objects[i] != null) {
                text.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
        }
        int stream = text.lastIndexOf("7 0 obj");
        int xref = text.length();
        text.append(table).append("trailer\n<< /Size 8 /Root 1 0 R /XRefStm ").append(stream).append(" >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hybrid.pdf");
        Files.write(pdf.toPath(), text.toString().getBytes(StandardCharsets.ISO_8859_1));
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        assertEquals(1, pages.size());
        assertTrue("the text: " + pages, pixels(pages.get(0), 0x000000) > 3000);
    }

    @Test
    public void pdfWithEmbeddedTrueTypePrintsItsGlyphs() throws Exception {
        // glyph 3680 of DejaVu Sans is the full block (U+2588), 1615 x 2433 of 2048 units, advance 1575: two blocks
        // of 48 pt at 300 dpi blacken some (1575 + 1615) / 2048 * 200 x 2433 / 2048 * 200 = 74000 pixels. Drawn
        // as characters (U+0E60, unassigned) by a system face instead, they would leave the page blank.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "embedded.pdf");
        Files.write(pdf.toPath(), TestFiles.embeddedTrueTypePdf(
                Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath()), "0E600E60"));
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        assertEquals(1, pages.size());
        int ink = pixels(pages.get(0), 0x000000);
        assertTrue("the two blocks' ink: " + ink, ink > 64000 && ink < 84000);
    }

    @Test
    public void pdfCodeOutsideItsWidthsAdvancesByTheMissingWidth() throws Exception {
        // "HHHH" at 48 pt twice, a letter per em: in red from a font whose /Widths cover only the space, so each H
        // advances by the descriptor's /MissingWidth 1000; in blue from one whose /Widths give H 1000.
        String descriptor = "/FontDescriptor << /Type /FontDescriptor /FontName /Helvetica /Flags 32 /FontBBox [-166 -225 1000 931]"
                + " /ItalicAngle 0 /Ascent 718 /Descent -207 /CapHeight 718 /StemV 88 /MissingWidth 1000 >> >>";
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "widths.pdf");
        Files.write(pdf.toPath(), TestFiles.fontsPdf("BT 1 0 0 rg /F1 48 Tf 72 600 Td (HHHH) Tj ET BT 0 0 1 rg /F2 48 Tf 72 400 Td (HHHH) Tj ET",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /FirstChar 32 /LastChar 32 /Widths [278] " + descriptor,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /FirstChar 72 /LastChar 72 /Widths [1000] " + descriptor));
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        int red = pixels(pages.get(0), 0xff0000);
        int blue = pixels(pages.get(0), 0x0000ff);
        assertTrue("four letters apart, as many red pixels as blue: " + red + " " + blue, blue > 4000 && Math.abs(red - blue) < blue / 10);
    }

    @Test
    public void pdfType3GlyphsTakeTheTextColour() throws Exception {
        // "AAAA" at 48 pt in red, then in blue, from a Type 3 font whose one glyph (a full square, d1) sets no colour:
        // at 300 dpi each line is four squares of 200 x 200 pixels (the glyph's procedure is object 6, listed as an unused /F2)
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "type3.pdf");
        String glyph = "1000 0 0 0 1000 1000 d1 0 0 1000 1000 re f";
        Files.write(pdf.toPath(), TestFiles.fontsPdf("BT 1 0 0 rg /F1 48 Tf 72 600 Td (AAAA) Tj ET BT 0 0 1 rg /F1 48 Tf 72 400 Td (AAAA) Tj ET",
                "<< /Type /Font /Subtype /Type3 /FontBBox [0 0 1000 1000] /FontMatrix [0.001 0 0 0.001 0 0] /CharProcs << /square 6 0 R >>"
                        + " /Encoding << /Type /Encoding /Differences [65 /square] >> /FirstChar 65 /LastChar 65 /Widths [1000] >>",
                "<< /Length " + glyph.length() + " >>\nstream\n" + glyph + "\nendstream"));
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        int red = pixels(pages.get(0), 0xff0000);
        int blue = pixels(pages.get(0), 0x0000ff);
        assertTrue("red and blue squares: " + pages, red > 150000 && blue > 150000);
    }

    @Test
    public void pdfJpegAndFlateImagesPrint() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.pdf");
        Files.write(pdf.toPath(), TestFiles.jpegAndFlateImagePdf(Files.readAllBytes(TestFiles.jpeg("photo.jpg").toPath()),
                120, 80, 0xcc3366));
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        assertEquals(1, pages.size());
        assertTrue("the JPEG (3366cc) and the Flate image (cc3366): " + pages,
                pixels(pages.get(0), 0x3366cc) > 1000 && pixels(pages.get(0), 0xcc3366) > 1000);
    }

    @Test
    public void pdfIndexedImagePrintsItsPaletteColour() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "indexed.pdf");
        Files.write(pdf.toPath(), TestFiles.indexedImagePdf());
        List<Map<Integer, Integer>> pages = urfPages(print(pdf, "application/pdf", URF_PRINTER));
        assertTrue("index 1 is blue, not the last entry (green): " + pages,
                pixels(pages.get(0), 0x0000ff) > 1000 && pixels(pages.get(0), 0x00c000) == 0);
    }

    @Test
    public void pdfPrintsGreyWithColourOff() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grey.pdf");
        Files.write(pdf.toPath(), TestFiles.threePagePdf());
        List<Map<Integer, Integer>> pages = urfPages(print(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf)), URF_PRINTER,
                settings -> settings.setColor(false)));
        assertEquals(3, pages.size());
        for (Map<Integer, Integer> page : pages) {
            for (int c : page.keySet()) {
                assertTrue("grey only: " + Integer.toHexString(c), (c >> 16) == (c & 255) && (c >> 8 & 255) == (c & 255));
            }
        }
        assertTrue("the drawing and the image are inked: " + pages,
                pages.get(1).keySet().size() > 1 && pages.get(2).keySet().size() > 1);
    }

    /** How many pixels of the page are (near) the colour rgb. */
    static int pixels(Map<Integer, Integer> colours, int rgb) {
        int count = 0;
        for (Map.Entry<Integer, Integer> e : colours.entrySet()) {
            int c = e.getKey();
            if (Math.abs((c >> 16) - (rgb >> 16)) + Math.abs((c >> 8 & 255) - (rgb >> 8 & 255))
                    + Math.abs((c & 255) - (rgb & 255)) < 24) {
                count += e.getValue();
            }
        }
        return count;
    }

    /**
     * The colours (0xRRGGBB, with their pixel counts) of each page of a URF (UNIRAST) stream: a 12-byte
     * file header, then per page a 32-byte header (bits per pixel, ..., width and height at 12 and 16)
     * and its lines, each a repeat count and runs (n < 128: one pixel n+1 times; n > 128: 257-n pixels;
     * 128: white to the line's end).
     */
    static List<Map<Integer, Integer>> urfPages(String stream) {
        byte[] d = stream.getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("UNIRAST\0", new String(d, 0, 8, StandardCharsets.ISO_8859_1));
        List<Map<Integer, Integer>> pages = new ArrayList<>();
        for (int p = 12; p + 32 <= d.length; ) {
            int bytes = (d[p] & 255) / 8;
            int width = ByteBuffer.wrap(d, p + 12, 4).getInt();
            int height = ByteBuffer.wrap(d, p + 16, 4).getInt();
            Map<Integer, Integer> colours = new HashMap<>();
            p += 32;
            for (int y = 0; y < height; y += (d[p] & 255) + 1, p = line(d, p + 1, width, bytes, (d[p] & 255) + 1, colours)) {
            }
            pages.add(colours);
        }
        return pages;
    }

    private static int line(byte[] d, int p, int width, int bytes, int lines, Map<Integer, Integer> colours) {
        for (int x = 0; x < width; ) {
            int n = d[p++] & 255;
            if (n == 128) {
                break;
            }
            int count = n < 128 ? 1 : 257 - n;
            for (int i = 0; i < count; i++, p += bytes) {
                colours.merge(bytes == 1 ? (d[p] & 255) * 0x10101
                        : (d[p] & 255) << 16 | (d[p + 1] & 255) << 8 | d[p + 2] & 255, (n < 128 ? n + 1 : 1) * lines, Integer::sum);
            }
            x += n < 128 ? n + 1 : count;
        }
        return p;
    }

    @Test
    public void cancellingAPrintingJobStopsItsBytes() throws Exception {
        // The ESC/P-R stand-in sends the photo's page as plain rows, some 33 MB, to a port that reads
        // nothing until the job is cancelled.
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Test;CMD:ESCPR1;MDL:Driver Test;CLS:PRINTER;").hold()) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            QueuedJob job = BasePrintApp.createJob(SourceFactory.createSource(context, new Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")))),
                    session.getConnection(), session.createJobSettings(false));
            assertTrue("the page is spooled and sent", awaitState(job, 6));   // page ended
            PrintAppImpl.getInstance(context).getDevice().cancelJob(job);    // as the queue row's cancel, Yes
            awaitState(job, 15);                                              // the cancel is done
            printer.release();
            byte[] data = printer.awaitJob(20000);
            assertEquals(PrintJobStatus.CANCELLED, job.getStatus());
            // only what the sockets' buffers held (a few MB) reaches the printer
            assertTrue(String.valueOf(data == null ? 0 : data.length), data == null || data.length < 16 << 20);
        }
    }

    /** Whether the job reaches the state (PrintJobStateMachine's number) within 10 s. */
    private static boolean awaitState(QueuedJob job, int state) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; job.getState() != state; Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void pdfGoesAsItIsToAPdfPrinter() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "direct.pdf");
        byte[] file = TestFiles.onePagePdf("Hello printer");
        Files.write(pdf.toPath(), file);
        String data = print(pdf, "application/pdf", "MFG:Hewlett-Packard;CMD:PJL,PCLXL,PDF;MDL:LaserJet PDF Test;CLS:PRINTER;");
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains(new String(file, StandardCharsets.ISO_8859_1)));
    }
}
