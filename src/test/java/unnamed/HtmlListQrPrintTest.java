/*
 * Turns the intents another app sends into template sources and checks the files their generation
 * tasks write. Each test builds its intent, expects SourceFactory to pick the matching source
 * type, runs the task synchronously through run() and then opens the outputs through the source's
 * getUriString(i). The HTML list test expects one page kept as HTML with its title in the header
 * and a plain-text page turned into a .docx. The QR test saves a network printer to a file, prints
 * that file and reads the QR code back out of the image embedded in the resulting .docx.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * HTML list / e-mail and printer QR sources: the intents another app sends become template sources whose task writes
 * the pages (an HTML page with its header, a .docx for a page of plain text, a .docx with the printer's QR code).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlListQrPrintTest {

    /**
     * Returns the listener events in the order they fire, e.g. "[max 6, done]". onRetry is
     * recorded as "done" and page renders are not recorded, so the string shows only the page
     * count reported and how the task ended.
     */
    private static String run(PrintSource source) {
        final List<String> events = new ArrayList<>();
        PageGenerator task = source.createTask(new DefaultJobSettings());
        task.setListener(new GenerationListener() {
            @Override public void onCancelled() { events.add("cancelled"); }
            @Override public void onRetry() { events.add("done"); }
            @Override public void onError() { events.add("error"); }
            @Override public void onPageRendered(int page) { }
            @Override public void onPageGenerated(int pageCount) { events.add("max " + pageCount); }
        });
        // run() is called on this thread, not started as a thread, so every event is in the list
        // when it returns.
        task.run();
        return events.toString();
    }

    /**
     * Returns null when the part is missing, so a caller that builds a String from it fails with
     * an exception rather than a false match.
     */
    private static byte[] entry(String docx, String name) throws IOException {
        try (ZipFile zip = new ZipFile(docx)) {
            ZipEntry entry = zip.getEntry(name);
            return entry == null ? null : zip.getInputStream(entry).readAllBytes();
        }
    }

    /**
     * Any earlier file of the same name in the cache directory is overwritten.
     */
    private static File write(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void htmlListPagesAreRendered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Uri> pages = new ArrayList<>();
        pages.add(Uri.fromFile(write("offer.html",
                "<html><head><title>Spring offer</title></head><body><p>Dear customer, 20% off</p></body></html>")));
        // This page has no HTML markup; the test expects it to come out as a .docx rather than an
        // HTML page.
        pages.add(Uri.fromFile(write("note.html", "Plain note & nothing more")));
        Intent intent = new Intent("com.directoffice.android.intent.action.PRINT_MULTIPLE")
                .setType(MimeUtils.getMimeType(15)).putParcelableArrayListExtra(Intent.EXTRA_STREAM, pages);
        PrintSource source = SourceFactory.createSource(context, intent);
        assertTrue(String.valueOf(source), source instanceof HtmlListSource);

        // Six pages are reported for the two files, followed by the "done" event.
        assertEquals("[max 6, done]", run(source));
        String html = new String(Files.readAllBytes(new File(Uri.parse(((ContentUriSource) source).getUriString(0)).getPath())
                .toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Dear customer, 20% off"));
        assertTrue("the header shows the subject: " + html, html.contains("Spring offer"));
        // Reading output 1 as a zip shows the plain-text page became a .docx; its & must appear
        // escaped as &amp; in the document XML.
        String body = new String(entry(Uri.parse(((ContentUriSource) source).getUriString(1)).getPath(), "word/document.xml"),
                StandardCharsets.UTF_8);
        assertTrue(body, body.contains("Plain note &amp; nothing more"));
    }

    @Test
    public void printerQrCodeIsRendered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrintService printer = PrinterFactory.createDriver(PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en");
        File saved = new File(context.getCacheDir(), "printer.qr");
        // try-with-resources closes the writer before the intent is built, so the saved printer
        // file is complete when the source reads it.
        try (DataWriter out = new DataWriter(new FileOutputStream(saved))) {
            PersistenceHelper.writePersistable((Persistable) printer, out);
        }
        Intent intent = new Intent("com.directoffice.android.intent.action.PRINT_QR")
                .setDataAndType(Uri.fromFile(saved), MimeUtils.getMimeType(37));
        PrintSource source = SourceFactory.createSource(context, intent);
        assertTrue(String.valueOf(source), source instanceof QrCodeSource);

        assertEquals("[max 3, done]", run(source));
        String docx = Uri.parse(((ContentUriSource) source).getUriString(0)).getPath();
        String body = new String(entry(docx, "word/document.xml"), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("127.0.0.1"));
        // the picture the document shows, through its relationship
        Matcher embed = Pattern.compile("r:embed=\"(\\w+)\"").matcher(body);
        assertTrue(body, embed.find());
        String rels = new String(entry(docx, "word/_rels/document.xml.rels"), StandardCharsets.UTF_8);
        // The relationship with the embed's Id gives the image path relative to word/, e.g. Target
        // "media/image1.png" is read as "word/media/image1.png".
        Matcher target = Pattern.compile("Id=\"" + embed.group(1) + "\"[^>]*Target=\"([^\"]+)\"")
                .matcher(rels);
        assertTrue(rels, target.find());
        byte[] png = entry(docx, "word/" + target.group(1));
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // decode throws when no QR code is found, which fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // Ties the code to the saved printer: its text must end with the marker and the file name
        // of the source's printer connection.
        assertTrue(code, code.endsWith("DOMPQR;1;" + ((QrCodeSource) source).printerConnection.getFileName()));
    }
}
