/*
 * Writes small iCalendar files to temp files, converts each with CalendarFormatHandler and reads
 * the resulting .docx back to check that the event fields were filled into the template. render
 * returns the path of the written document, which is opened as a zip. The first test reads
 * word/document.xml directly; the second reads the text through TestFiles.docxText.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Print a calendar: an .ics file becomes a .docx from the app's raw template (type 29 handler). */
@RunWith(RobolectricTestRunner.class)
public class CalendarPrintTest {

    private static String render(File ics) throws Exception {
        // The handler gets default job settings, and its returned string is used as the path of
        // the .docx.
        return new CalendarFormatHandler().convert(ics.getPath(), new DefaultJobSettings(), null, null);
    }

    @Test
    public void eventIsWrittenIntoTheTemplate() throws Exception {
        File ics = File.createTempFile("event", ".ics");
        // The summary holds \, (the iCalendar escape for a comma), so the document must show a
        // plain comma in its place.
        Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\nBEGIN:VEVENT\r\n"
                + "UID:1@test\r\nDTSTART:20260310T090000Z\r\nDTEND:20260310T103000Z\r\n"
                + "SUMMARY:Board meeting\\, quarterly\r\nLOCATION:Room 4\r\nDESCRIPTION:Budget review\r\n"
                + "RRULE:FREQ=WEEKLY;COUNT=3\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getBytes(StandardCharsets.UTF_8));
        String docx = render(ics);
        String body;
        try (ZipFile zip = new ZipFile(docx)) {
            body = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(body, body.contains("Board meeting, quarterly"));
        assertTrue(body, body.contains("Room 4"));
        assertTrue(body, body.contains("Budget review"));
        assertTrue(body, body.contains("2026"));
        // A leftover placeholder would mean the template's summary field was never replaced.
        assertFalse(body, body.contains("{{-SUMMARY-}}"));
    }

    @Test
    public void eachEventPrintsWithItsOwnValuesAndLabels() throws Exception {
        // Two events on two days (headed "Events"), then on one day (headed by the day): the body is written per event.
        String[][] cases = {{"20260311T140000Z", "Events\n"}, {"20260310T140000Z", "Tuesday 10 March\n"}};
        for (String[] c : cases) {
            File ics = File.createTempFile("events", ".ics");
            Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\nBEGIN:VEVENT\r\nUID:1@test\r\n"
                    + "DTSTART:20260310T090000Z\r\nDTEND:20260310T103000Z\r\nSUMMARY:Board meeting\r\nLOCATION:Room 4\r\nEND:VEVENT\r\n"
                    + "BEGIN:VEVENT\r\nUID:2@test\r\nDTSTART:" + c[0] + "\r\nSUMMARY:Lunch\r\nLOCATION:Cafe & bar\r\nEND:VEVENT\r\n"
                    + "END:VCALENDAR\r\n").getBytes(StandardCharsets.UTF_8));
            String text = TestFiles.docxText(render(ics));
            assertTrue(text, text.contains("Board meeting\nWhen: ") && text.contains("Where: Room 4\n"));
            // The & in the location is expected in escaped form, as &amp;, in the extracted text.
            assertTrue(text, text.contains("Lunch\nWhen: ") && text.contains("Where: Cafe &amp; bar\n"));
            assertTrue(text, text.endsWith(c[1]));
        }
    }
}
