/*
 * Checks the preview service end to end on a one-page PDF, and checks the equality of proxy jobs.
 * The first test writes a PDF to the cache directory and sets up fonts. It then binds the service
 * and, through its AIDL interface, asks it to render pages into a folder. The Job stub records the
 * pages and the end state the service reports, and the test polls the main looper until one of
 * those end states arrives. It then decodes the single written picture, draws it on white and
 * looks for a pixel that is not white.
 */
package com.syveza.printPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.DefaultJobSettings;
import unnamed.FamilyRankTable;
import unnamed.FontManagerConfig;
import unnamed.FontPatcher;
import unnamed.FontTestRunner;
import unnamed.PreviewProxyJob;
import unnamed.TestFiles;

/**
 * Preview pictures: the preview service (AIDL, as DellPreviewJob binds it) renders each page of a
 * PDF into a picture file and reports the pages back to the job.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PreviewServiceTest {

    /** The preview job's side of the AIDL: what DellPreviewJob answers and records. */
    static final class Job extends IPrintPreviewJob$Stub {
        /**
         * Path of the document the service renders, handed back through getPath.
         */
        final String path;
        /**
         * Filled by endPage in call order, one entry per finished page; endPage adds under a lock
         * on the list itself.
         */
        final List<Page> pages = new ArrayList<>();
        /**
         * Null until the service ends the job: endDoc sets "done" and error sets "error". Volatile
         * because the test's polling loop reads it while service callbacks write it.
         */
        volatile String end;

        Job(String path) {
            this.path = path;
        }

        @Override public void startDoc(String docName, int count) { }
        @Override public void startPage(Page page) { }
        @Override public void endPage(Page page) { synchronized (pages) { pages.add(page); } }
        @Override public void endDoc() { end = "done"; }
        @Override public void error() { end = "error"; }
        @Override public void attach(List page, Page current, int doneFlag) { }
        @Override public String getPath() { return path; }
        @Override public int getType() { return 1; }
        @Override public boolean deleteAfterJob() { return false; }
        /**
         * Builds fresh default settings on every call, so nothing the service does to one instance
         * carries over.
         */
        @Override public PreviewJobSettings getJobSettings() { return new PreviewJobSettings(new DefaultJobSettings()); }
        @Override public String getOriginalName() { return "page.pdf"; }
        @Override public PapersPreview getPapers() { return null; }
    }

    @Test
    public void pdfPageBecomesAPicture() throws Exception {
        // As on a device, shared storage is mounted before the app starts (its temporary files live there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pdf = new File(dir, "preview.pdf");
        Files.write(pdf.toPath(), TestFiles.onePagePdf("Hello preview"));
        File out = new File(dir, "previewPages");
        out.mkdirs();

        // This machine has no /system/fonts: its DejaVu faces stand in for the device's fonts, so the PDF's
        // (not embedded) Helvetica is drawn with a system face.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();

        // create() runs the service's onCreate before the binder is taken, as a real bind would.
        PrintPreviewService service = Robolectric.buildService(PrintPreviewService.class).create().get();
        IBinder binder = service.onBind(new Intent("com.syveza.printService.DELLPRINT_PREVIEW"));
        assertNotNull(binder);
        Job job = new Job(pdf.getPath());
        // Only starts the work: the outcome arrives later through the Job callbacks, which is why
        // the loop below waits.
        IPrintPreview$Stub.asInterface(binder).generatePreviewPages(job, out.getPath());

        // Polls for at most 20 seconds. Each pass runs the work posted to the main looper, then
        // sleeps so background rendering can advance, and stops as soon as end is set.
        long end = System.currentTimeMillis() + 20000;
        while (job.end == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // After a timeout end is still null, so this fails; an "error" callback fails here too.
        assertEquals("done", job.end);
        assertEquals(1, job.pages.size());

        // Only plain files are counted, so subfolders in the output directory do not change the
        // count.
        File[] files = out.listFiles(File::isFile);
        assertTrue("a page file was written", files != null && files.length == 1);
        Picture picture;
        try (InputStream in = new FileInputStream(files[0])) {
            picture = Picture.createFromStream(in);
        }
        // The rendered page must have a size and be portrait, higher than wide.
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > picture.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent areas of the picture read as white, so only
        // drawn ink counts.
        canvas.drawColor(Color.WHITE);
        canvas.drawPicture(picture);
        boolean inked = false;
        // Samples every second pixel in both directions and stops at the first pixel that is not
        // white.
        for (int y = 0; y < bitmap.getHeight() && !inked; y += 2) {
            for (int x = 0; x < bitmap.getWidth() && !inked; x += 2) {
                inked = bitmap.getPixel(x, y) != Color.WHITE;
            }
        }
        assertFalse("the page is not blank", !inked);
    }

    @Test
    public void anAbortedJobIsFoundInAHashSetByAJobOfTheSamePages() throws Exception {
        // Two proxies over separate Job instances that share a path and name; after one is
        // aborted, equals and hashCode must still match, or the set lookup below fails.
        PreviewProxyJob aborted = new PreviewProxyJob(new PrintPreviewProxy(new Job("/pages")), "pages");
        PreviewProxyJob again = new PreviewProxyJob(new PrintPreviewProxy(new Job("/pages")), "pages");
        aborted.getPath();
        again.getPath();
        aborted.abort();
        assertEquals(aborted, again);
        assertTrue(new HashSet<>(Collections.singleton(aborted)).contains(again));
    }
}
