/*
 * Builds small .xls and .ppt files with Apache POI in the app's cache directory, runs each through
 * FileConverter.convert and checks what the layout drew. The converter is handed a dynamic proxy
 * of GraphicsOutput that logs every call into the test's fields: pageStart opens a new page
 * buffer, textOut appends to the latest one, and comment, setLineWidth and setRGBColor each go to
 * their own list. Calls that return a value, and suppress, are passed on to a PrintJobOutput, so
 * the layout still gets real font metrics. JUnit makes a fresh instance for each test, so every
 * test starts with empty records.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Binary Office files (.xls, .ppt) become pages with their text: FileConverter.convert as OfficePrintThread
 * calls it (mode 1), the pages and text recorded from the GraphicsOutput the layout draws on.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BinaryOfficePrintTest {

    /** What the layout drew: one entry per page, the text shown on it. */
    private final List<StringBuilder> pages = new ArrayList<>();
    /**
     * Text of every comment call, one per line. A conversion failure shows up here rather than as
     * an exception, which the password test relies on.
     */
    private final StringBuilder comments = new StringBuilder();
    /**
     * Names of every GraphicsOutput method called, in order of first call with repeats dropped.
     * They are added to assertion messages and used to check that drawLine was called.
     */
    private final java.util.Set<String> calls = new java.util.LinkedHashSet<>();
    /**
     * Each width passed to setLineWidth, in call order, duplicates kept.
     */
    private final List<Double> lineWidths = new ArrayList<>();
    /**
     * The first argument of each setRGBColor call; the extrusion test looks for the darkened value
     * 211 among them.
     */
    private final List<Object> colours = new ArrayList<>();

    @Before
    public void mountStorage() {
        // Storage must read as mounted before the lazily loaded application is created by the
        // getApplication call that follows.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication();
    }

    /**
     * Runs one conversion through the recording proxy; the fields above hold the results once it
     * returns.
     */
    private void convert(File file) {
        // Font look-ups, widths and the suppress flag go to the app's printer output; drawing calls are only recorded.
        PrintJobOutput metrics = new PrintJobOutput(null, null);
        // The handler runs for every GraphicsOutput call: it records the call first, then either
        // answers it itself or passes it on.
        GraphicsOutput recorder = (GraphicsOutput) Proxy.newProxyInstance(GraphicsOutput.class.getClassLoader(),
                new Class[] {GraphicsOutput.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("pageStart")) {
                        // Each pageStart opens a new buffer, so pages.size() counts the pages
                        // started.
                        pages.add(new StringBuilder());
                    } else if (method.getName().equals("comment")) {
                        comments.append(args[0]).append('\n');
                    } else if (method.getName().equals("textOut") && !pages.isEmpty()) {
                        // Text drawn before the first pageStart has no page to join and is
                        // dropped; the isEmpty check guards that case.
                        pages.get(pages.size() - 1).append(args[0]);
                    } else if (method.getName().equals("setLineWidth")) {
                        lineWidths.add((Double) args[0]);
                    } else if (method.getName().equals("setRGBColor")) {
                        colours.add(args[0]);
                    }
                    // Void calls are answered with null without reaching PrintJobOutput, so
                    // nothing is really drawn. suppress is the one exception and still reaches it,
                    // even though it returns nothing.
                    if (method.getReturnType() == void.class && !method.getName().equals("suppress")) {
                        return null;
                    }
                    try {
                        // Calls that return a value, such as font and width look-ups, are answered
                        // by the real output, so text is measured as in the app.
                        return method.invoke(metrics, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the converter sees the same exception
                        // that PrintJobOutput threw.
                        throw e.getCause();
                    }
                });
        // The recorder is the only output the converter gets; the other object arguments are null.
        FileConverter.convert(file.getPath(), null, recorder, null, 1);
    }

    /**
     * Puts a form feed after each page, so a searched word can't be matched across the edge of two
     * pages, and no pages gives an empty string.
     */
    private String allText() {
        StringBuilder all = new StringBuilder();
        for (StringBuilder page : pages) {
            all.append(page).append('\f');
        }
        return all.toString();
    }

    @Test
    public void spreadsheetBecomesPagesWithItsCells() throws Exception {
        // A header row and one data row. 12.5 is stored as a number, so the check also covers
        // numbers being turned back into text.
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sums.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            HSSFSheet sheet = book.createSheet("Sums");
            HSSFRow head = sheet.createRow(0);
            head.createCell(0).setCellValue("Item");
            head.createCell(1).setCellValue("Amount");
            HSSFRow row = sheet.createRow(1);
            row.createCell(0).setCellValue("Paper");
            row.createCell(1).setCellValue(12.5);
            book.write(out);
        }
        convert(xls);
        String text = allText();
        assertTrue("pages: " + pages.size(), pages.size() >= 1);
        // calls is added to the message to show what was drawn if a cell is missing.
        assertTrue(text + calls, text.contains("Item") && text.contains("Amount") && text.contains("Paper") && text.contains("12.5"));
    }

    @Test
    public void spreadsheetFooterIsPrinted() throws Exception {
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "footer.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            HSSFSheet sheet = book.createSheet("Sums");
            sheet.createRow(0).createCell(0).setCellValue("Item");
            // The centre footer is expected after the cells on the same page, with no separator,
            // so the page reads exactly ItemSheet footer.
            sheet.getFooter().setCenter("Sheet footer");
            book.write(out);
        }
        convert(xls);
        assertTrue(allText(), pages.size() == 1 && pages.get(0).toString().equals("ItemSheet footer"));
    }

    @Test
    public void negativeWholeNumberStoredAsRkKeepsItsSign() throws Exception {
        // Writes a one-cell workbook to memory so its Workbook stream can be edited by hand; POI
        // writes the cell as the NUMBER record that the steps below replace.
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        try (HSSFWorkbook book = new HSSFWorkbook()) {
            book.createSheet("Sums").createRow(0).createCell(0).setCellValue(-5);
            book.write(written);
        }
        byte[] stream;
        try (org.apache.poi.poifs.filesystem.POIFSFileSystem fs = new org.apache.poi.poifs.filesystem.POIFSFileSystem(
                new java.io.ByteArrayInputStream(written.toByteArray()))) {
            // Workbook is the POIFS entry that holds the BIFF8 record stream.
            stream = fs.createDocumentInputStream("Workbook").readAllBytes();
        }
        // The cell's NUMBER record (0x203, 14 bytes) becomes an RK record (0x27E, 10 bytes): -5 as a whole number.
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(stream).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Walks the records. Each has a 2-byte type and a 2-byte length, so the next one starts 4
        // + length bytes on. The loop stops at the first NUMBER record, the only cell.
        int at = 0;
        while (in.getShort(at) != 0x203)
            at += 4 + in.getShort(at + 2);
        // The new stream is 4 bytes shorter: the 14-byte NUMBER body keeps its first 6 bytes and
        // swaps its 8-byte double for a 4-byte RK value.
        java.nio.ByteBuffer rk = java.nio.ByteBuffer.allocate(stream.length - 4).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Copies everything before the record, writes the RK header and the 6 kept bytes from at +
        // 4, then the RK value. -5 << 2 is -20, and | 2 sets the integer flag with the
        // divide-by-100 flag clear, giving -18.
        rk.put(stream, 0, at).putShort((short) 0x27E).putShort((short) 10).put(stream, at + 4, 6).putInt(-5 << 2 | 2);
        // Resumes after the old record's 4-byte header and 14-byte body, at at + 18, and copies
        // the rest of the stream unchanged.
        rk.put(stream, at + 18, stream.length - at - 18);
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rk.xls");
        // A fresh POIFS container that holds only the edited Workbook stream.
        try (org.apache.poi.poifs.filesystem.POIFSFileSystem fs = new org.apache.poi.poifs.filesystem.POIFSFileSystem();
                FileOutputStream out = new FileOutputStream(xls)) {
            fs.createDocument(new java.io.ByteArrayInputStream(rk.array()), "Workbook");
            fs.writeFilesystem(out);
        }
        convert(xls);
        // The page must read exactly -5, so a lost sign or an added decimal part fails.
        assertTrue(allText(), pages.size() == 1 && pages.get(0).toString().equals("-5"));
    }

    @Test
    public void spreadsheetWithColumnWidthsIsOnePage() throws Exception {
        // Two 16-character columns fit the page; the last row fills column A only.
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "widths.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            HSSFSheet sheet = book.createSheet("Sums");
            // POI column widths are in 1/256 of a character, so 16 * 256 is 16 characters.
            sheet.setColumnWidth(0, 16 * 256);
            sheet.setColumnWidth(1, 16 * 256);
            HSSFRow head = sheet.createRow(0);
            head.createCell(0).setCellValue("Item");
            head.createCell(1).setCellValue("Amount");
            sheet.createRow(1).createCell(0).setCellValue("Total");
            book.write(out);
        }
        convert(xls);
        // The message shows at most the first 200 characters of the text.
        assertTrue(pages.size() + " pages: " + allText().substring(0, Math.min(200, allText().length())),
                pages.size() == 1 && pages.get(0).toString().equals("ItemAmountTotal"));
    }

    @Test
    public void thinBordersStayThinOnEveryCell() throws Exception {
        convert(boxedWorkbook());
        // Page two must belong to sheet Two: Two391 is the text of its row 39, column 1, built as
        // name + r + c.
        assertTrue("a page a sheet: " + pages.size(), pages.size() == 2 && pages.get(1).toString().contains("Two391"));
        // Every line keeps the style's width, scaled once: 0.9 pt in twips.
        assertTrue("line widths " + new java.util.TreeSet<>(lineWidths), new java.util.TreeSet<>(lineWidths).equals(java.util.Set.of(18.0)));
    }

    @Test
    public void passwordProtectedSpreadsheetIsRefused() throws Exception {
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "secret.xls");
        // POI keeps this password per thread and encrypts what it writes with it, so the saved
        // file is protected.
        org.apache.poi.hssf.record.crypto.Biff8EncryptionKey.setCurrentUserPassword("secret");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            book.createSheet("Sums").createRow(0).createCell(0).setCellValue("Item");
            book.write(out);
        } finally {
            // Cleared in finally so the password doesn't carry over into later writes or reads on
            // this thread.
            org.apache.poi.hssf.record.crypto.Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        // With ConversionConfig.continueOnError (the default) the FatalException is reported to the output as a comment.
        convert(xls);
        assertTrue(comments.toString(), comments.toString().contains("Conversion failed: Excel Password protected"));
        // A refused file must not start any page.
        assertTrue("no page for a refused file", pages.isEmpty());
    }

    @Test
    public void presentationSlidesShowTheirText() throws Exception {
        // Each slide is expected as its own page, in slide order.
        convert(slideShow());
        assertTrue(allText() + calls, pages.size() == 2
                && pages.get(0).toString().contains("Hello slides") && pages.get(1).toString().contains("Second slide"));
    }

    @Test
    public void elbowConnectorTurnedBackIsDrawn() throws Exception {
        // A slide with a text box and an elbow connector rotated by -90 degrees.
        File ppt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "elbow.ppt");
        try (HSLFSlideShow show = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(ppt)) {
            HSLFSlide slide = show.createSlide();
            HSLFTextBox box = slide.createTextBox();
            box.setText("Elbow");
            box.setAnchor(new java.awt.Rectangle(72, 72, 400, 60));
            // A three-segment bent connector; with its -90 rotation its segments must still come
            // out as drawn lines.
            org.apache.poi.hslf.usermodel.HSLFAutoShape elbow = new org.apache.poi.hslf.usermodel.HSLFAutoShape(org.apache.poi.sl.usermodel.ShapeType.BENT_CONNECTOR_3);
            elbow.setAnchor(new java.awt.Rectangle(100, 200, 200, 100));
            elbow.setRotation(-90);
            slide.addShape(elbow);
            show.write(out);
        }
        convert(ppt);
        // The connector is checked only through drawLine appearing among the recorded calls.
        assertTrue(allText() + calls, pages.size() == 1 && allText().contains("Elbow") && calls.contains("drawLine"));
    }

    @Test
    public void extrusionColourFillsTheDepthLayers() throws Exception {
        // A green ellipse drawn in 3D (0x2BF) whose extrusion colour (0x287) is red, red in the low byte as the file keeps it;
        // its fill booleans (0x1BF) have the depth layers filled as well as outlined.
        File ppt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "extruded.ppt");
        try (HSLFSlideShow show = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(ppt)) {
            HSLFSlide slide = show.createSlide();
            org.apache.poi.hslf.usermodel.HSLFAutoShape box = new org.apache.poi.hslf.usermodel.HSLFAutoShape(org.apache.poi.sl.usermodel.ShapeType.ELLIPSE);
            box.setAnchor(new java.awt.Rectangle(100, 100, 200, 100));
            box.setEscherProperty((short) 0x181, 0x00FF00);
            box.setEscherProperty((short) 0x1BF, 0x110011);
            box.setEscherProperty((short) 0x287, 0x0000FF);
            box.setEscherProperty((short) 0x2BF, 0x080008);
            slide.addShape(box);
            show.write(out);
        }
        // The check needs a comment containing Repeat loop, and a colour value of 211 (red's 255
        // less 44) among the setRGBColor arguments.
        convert(ppt);
        // The layers' fill is the extrusion colour darkened by 44 a channel, not the green of the shape.
        assertTrue(colours + "" + comments, comments.toString().contains("Repeat loop") && colours.contains(255 - 44));
    }

    /**
     * An .xls of two selected sheets of 40 rows printed at 90%, every cell boxed by one thin (1 pt) border style: a page
     * a sheet.
     */
    static File boxedWorkbook() throws Exception {
        File xls = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boxed.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            // One style shared by every cell, so a single thin-border definition governs every
            // line width.
            org.apache.poi.hssf.usermodel.HSSFCellStyle boxed = book.createCellStyle();
            boxed.setBorderTop(org.apache.poi.ss.usermodel.BorderStyle.THIN);
            boxed.setBorderBottom(org.apache.poi.ss.usermodel.BorderStyle.THIN);
            boxed.setBorderLeft(org.apache.poi.ss.usermodel.BorderStyle.THIN);
            boxed.setBorderRight(org.apache.poi.ss.usermodel.BorderStyle.THIN);
            for (String name : new String[] {"One", "Two"}) {
                HSSFSheet sheet = book.createSheet(name);
                // Each sheet prints at 90%, and the line-width check in the test sees that
                // scaling.
                sheet.getPrintSetup().setScale((short) 90);
                for (int r = 0; r < 40; r++) {
                    HSSFRow row = sheet.createRow(r);
                    for (int c = 0; c < 3; c++) {
                        // Cell text is the sheet name, row and column run together, from One00 to
                        // Two392.
                        row.createCell(c).setCellValue(name + r + c);
                        row.getCell(c).setCellStyle(boxed);
                    }
                }
            }
            // Both tabs are selected so that both sheets are printed, which the test expects as
            // two pages.
            book.setSelectedTabs(new int[] {0, 1});
            book.write(out);
        }
        return xls;
    }

    /** A .ppt of two slides, each with one text box. */
    private static File slideShow() throws Exception {
        // Each slide gets one text box at the same anchor, at 72,72 and 400 by 60.
        File ppt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "talk.ppt");
        try (HSLFSlideShow show = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(ppt)) {
            for (String title : new String[] {"Hello slides", "Second slide"}) {
                HSLFSlide slide = show.createSlide();
                HSLFTextBox box = slide.createTextBox();
                box.setText(title);
                box.setAnchor(new java.awt.Rectangle(72, 72, 400, 60));
            }
            show.write(out);
        }
        return ppt;
    }
}

