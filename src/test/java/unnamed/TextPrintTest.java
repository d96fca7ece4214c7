/*
 * Tests that a shared text/plain SEND intent yields a TextSource whose task renders the text into
 * a .docx, and how reset handles the text file. Each test builds the source through SourceFactory
 * and runs its task synchronously on the test thread. It then inspects the rendered document or
 * the file at tempPath.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Print text: a SEND of text/plain becomes a text source whose task renders a .docx from the raw template. */
@RunWith(RobolectricTestRunner.class)
public class TextPrintTest {

    private static PrintSource source(Context context, Intent intent) {
        return SourceFactory.createSource(context, intent);
    }

    @Test
    public void sharedTextIsRenderedIntoADocument() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Hello printer\nSecond line & more");
        PrintSource source = source(context, intent);
        assertTrue(String.valueOf(source), source instanceof TextSource);

        final List<String> events = new ArrayList<>();
        PageGenerator task = source.createTask(new DefaultJobSettings());
        task.setListener(new GenerationListener() {
            @Override public void onCancelled() { events.add("cancelled"); }
            @Override public void onRetry() { events.add("done"); }
            @Override public void onError() { events.add("error"); }
            @Override public void onPageRendered(int page) { }
            @Override public void onPageGenerated(int pageCount) { events.add("max " + pageCount); }
        });
        task.run();
        // The task reports three pages for this text, then its completion. An error or cancel
        // callback would add its own entry and fail this exact match, and the order in the string
        // also checks that the page count comes first.
        assertEquals("[max 3, done]", events.toString());

        // The rendered document is read back from the path of the source's first content URI.
        String docx = Uri.parse(((ContentUriSource) source).getUriString(0)).getPath();
        String body;
        try (ZipFile zip = new ZipFile(docx)) {
            body = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(body, body.contains("Hello printer"));
        // The ampersand must appear as &amp;, so the text is XML-escaped when it is written into
        // the document body.
        assertTrue(body, body.contains("Second line &amp; more"));
    }

    @Test
    public void resetDeletesTheTextFileOfTheLastRender() throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hello printer");
        TextSource source = (TextSource) source(RuntimeEnvironment.getApplication(), intent);
        source.createTask(new DefaultJobSettings()).run();
        // tempPath is the text file written by the last render; checking that it exists first
        // gives meaning to the deletion check after reset.
        File text = new File(source.tempPath);
        assertTrue(text.exists());
        source.reset();
        assertFalse(text.exists());
    }

    @Test
    public void newRenderIsAskedForAfterAResetThatFoundTheTextFileGone() throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hello printer");
        TextSource source = (TextSource) source(RuntimeEnvironment.getApplication(), intent);
        source.createTask(new DefaultJobSettings()).run();
        // Deleting the file before reset covers a reset that finds nothing to delete; the source
        // must still ask for a new render.
        new File(source.tempPath).delete();
        source.reset();
        assertTrue("a new render is needed", source.accepts(new DefaultJobSettings()));
    }
}
