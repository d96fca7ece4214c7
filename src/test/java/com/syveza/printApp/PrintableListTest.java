/*
 * Robolectric tests for the document lists, which show rows of a printable content provider filled
 * by a scanner service's scan of shared storage. scanner() creates the provider and registers the
 * service's binder for bindService; open() builds the list intent with filter 0; scan() creates
 * the service, which starts the scan, and waits until it ends. Files are written before the
 * service is created, because creating it starts the scan. The tests then check row counts, the
 * empty view, each dropdown filter and the preview intent for a tapped row.
 */
package com.syveza.printApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syveza.content.PrintableProvider;
import com.syveza.printApp.ui.DellSpinner;
import com.syveza.printPreview.PrintPreviewPhoneActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.TestFiles;
import unnamed.FileItem;

/**
 * Browse files: the document list binds the scanner service, whose scan of shared storage fills the printable
 * provider; the list shows the documents of its filter, and a tapped one opens in the preview.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintableListTest {

    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Creates missing parent folders and overwrites any existing file; it returns the file so a
     * test can keep it in one line.
     */
    private static File write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** The app's provider, and the scanner service that binding the list creates. */
    private static ServiceController<PrintableScannerService> scanner() {
        Application app = RuntimeEnvironment.getApplication();
        // Android installs the app's providers as its process starts; Robolectric creates one only when first asked
        Robolectric.buildContentProvider(DellPrintableProvider.class).create();
        // Android would create the bound service; Robolectric is told which binder it hands out
        Intent bind = new Intent(app, PrintableScannerService.class);
        // buildService does not create the service yet; onBind is taken from the uncreated
        // instance so the list can bind before the scan starts.
        ServiceController<PrintableScannerService> service = Robolectric.buildService(PrintableScannerService.class, bind);
        // Registers that binder so the list's bindService call connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrintableScannerService.class),
                service.get().onBind(bind));
        return service;
    }

    private static Intent open() {
        // Filter index 0 opens the list unfiltered by the dropdown.
        return new Intent(RuntimeEnvironment.getApplication(), OfficePrintableList.class).putExtra("filter_index", 0);
    }

    /** Creates the service, whose start scans the storage, and waits until the scan has ended. */
    private static void scan(ServiceController<PrintableScannerService> service) throws InterruptedException {
        // create() starts the scan; the loop then polls isScanning every 20 ms, for at most 20 s.
        service.create();
        long end = System.currentTimeMillis() + 20000;
        while (PrintableScannerService.isScanning(service.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Messages the service posted to the main thread, such as its scan results, are delivered
        // only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanThatEndsBeforeTheListConnectsIsListedWithoutThePreviousRows() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "a.pdf"), TestFiles.onePagePdf("A"));
        write(new File(root, "b.pdf"), TestFiles.onePagePdf("B"));
        ServiceController<PrintableScannerService> service = scanner();
        ContentValues previous = new ContentValues();
        // A row for a path no longer on storage is inserted before the scan, so a count of 2
        // rather than 3 shows the scan replaced the previous rows.
        previous.put(PrintableProvider.PATH, "/gone/old.pdf");
        previous.put(PrintableProvider.MIME_TYPE, "application/pdf");
        RuntimeEnvironment.getApplication().getContentResolver().insert(PrintableProvider.CONTENT_URI, previous);

        // Only create() runs, so the list exists but is not carried on to start and resume before
        // the scan finishes.
        OfficePrintableList list = Robolectric.buildActivity(OfficePrintableList.class, open()).create().get();
        scan(service); // its "finished" message is sent before the list is connected
        assertEquals("a.pdf and b.pdf", 2, list.getListView().getAdapter().getCount());
    }

    @Test
    public void emptyStorageShowsTheEmptyList() throws Exception {
        ServiceController<PrintableScannerService> service = scanner();
        // setup() takes the list through its full lifecycle before the scan, so the list is
        // connected when the empty result arrives.
        OfficePrintableList list = Robolectric.buildActivity(OfficePrintableList.class, open()).setup().get();
        scan(service);
        ListView view = list.getListView();
        assertEquals(0, view.getAdapter().getCount());
        // With no rows the list's empty view must be visible and show the empty-list text.
        assertEquals(View.VISIBLE, view.getEmptyView().getVisibility());
        assertEquals(list.getString(R.string.empty_list), ((TextView) view.getEmptyView()).getText().toString());
    }

    @Test
    public void eachDropdownLabelListsItsOwnKind() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each file is one kind, one file per kind, so every filter should match exactly one row.
        TestFiles.zip(new File(root, "book.xlsx"), "xl/workbook.xml", "<workbook/>");
        TestFiles.zip(new File(root, "letter.docx"), "word/document.xml", "<w:document/>");
        TestFiles.zip(new File(root, "slides.pptx"), "ppt/presentation.xml", "<p:presentation/>");
        write(new File(root, "report.pdf"), TestFiles.onePagePdf("Report"));
        write(new File(root, "notes.txt"), "notes".getBytes(StandardCharsets.US_ASCII));
        ServiceController<PrintableScannerService> service = scanner();
        PrintableList office = Robolectric.buildActivity(OfficePrintableList.class, open()).setup().get();
        scan(service);

        // Keys are dropdown labels and values the one file each should list; a label not in the
        // map gets null and fails the name check.
        Map<String, String> kinds = Map.of("Excel", "book.xlsx", "Word", "letter.docx", "PDF", "report.pdf",
                "PowerPoint", "slides.pptx", "Text", "notes.txt");
        // the Office documents list, and the browsed files' list (its groups in another order)
        for (PrintableList list : new PrintableList[] {office, Robolectric.buildActivity(SdCardPrintableList.class, open()).setup().get()}) {
            DellSpinner spinner = list.findViewById(R.id.navSpinner);
            // Children 1 to kinds.size(), that is 1 to 5, are picked and child 0 is not; each
            // label is read from the row itself, so the other order of groups in the second list
            // does not matter.
            for (int i = 1; i < kinds.size() + 1; i++) {
                // The dropdown is opened afresh before each pick.
                spinner.performClick();
                TextView item = (TextView) DellSpinner.getDropDownContainer(spinner).getChildAt(i);
                String label = item.getText().toString();
                item.performClick();
                ListView view = list.getListView();
                assertEquals(label, 1, view.getAdapter().getCount());
                // Column 2 of the row's cursor is compared with the expected file name.
                assertEquals(label, kinds.get(label), ((Cursor) view.getAdapter().getItem(0)).getString(2));
            }
        }
    }

    @Test
    public void dismissClosesTheOpenDropdown() throws Exception {
        // Only the binder is registered; the service is never created, so no scan runs during this
        // test.
        scanner();
        PrintableList list = Robolectric.buildActivity(OfficePrintableList.class, open()).setup().get();
        DellSpinner spinner = list.findViewById(R.id.navSpinner);
        spinner.performClick();
        assertTrue(DellSpinner.getDropDownPopup(spinner).isShowing());
        // Calling dismiss on the spinner must close the popup opened by the click.
        spinner.dismiss();
        assertFalse(DellSpinner.getDropDownPopup(spinner).isShowing());
    }

    @Test
    public void scannedDocumentsAreListedAndOpenInThePreview() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The PDF and the .docx sit in nested folders, so the scan must descend into subfolders;
        // fake.doc has a .doc name with plain-text content, and photo.gif has only a GIF header.
        File pdf = write(new File(root, "Documents/report.pdf"), TestFiles.onePagePdf("Report"));
        File docx = new File(root, "Documents/letters/letter.docx");
        docx.getParentFile().mkdirs();
        TestFiles.zip(docx, "word/document.xml", "<w:document/>");
        write(new File(root, "fake.doc"), "not a compound document".getBytes(StandardCharsets.US_ASCII));
        write(new File(root, "photo.gif"), new byte[] { 'G', 'I', 'F', '8', '9', 'a' });

        ServiceController<PrintableScannerService> service = scanner();
        OfficePrintableList list = Robolectric.buildActivity(OfficePrintableList.class, open()).setup().get();
        // No scan() here: the rows arrive through the provider while the list is open, so the loop
        // polls the adapter itself.
        service.create(); // the service's start scans the storage
        ListView view = list.getListView();
        long end = System.currentTimeMillis() + 20000;
        // Idles the main looper every 20 ms until two rows show, or for at most 20 s.
        while (view.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the .docx and the .pdf (not the fake .doc nor the image)", 2, view.getAdapter().getCount());

        // populateItems lays out the row views so getChildAt returns them.
        shadowOf(view).populateItems();
        // Row 1 must hold the PDF; each row view carries its file as a FileItem tag.
        FileItem item = (FileItem) view.getChildAt(1).getTag();
        assertEquals(pdf.getAbsolutePath(), item.path);
        // The click goes through the list's item-click path with the row's view, position and id.
        view.performItemClick(view.getChildAt(1), 1, view.getAdapter().getItemId(1));
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(PrintPreviewPhoneActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(list.getString(R.string.open_file), preview.getAction());
        assertEquals(Uri.fromFile(pdf), preview.getData());
        assertEquals("application/pdf", preview.getType());
        // Opening from the list must mark the preview as launched from inside the app.
        assertTrue(preview.getBooleanExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", false));
    }
}
