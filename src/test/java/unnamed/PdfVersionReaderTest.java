package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Direct-print check: the PDF version PrintManager reads from a file's header line. */
@RunWith(RobolectricTestRunner.class)
public class PdfVersionReaderTest {

    private static int versionOf(String content) throws Exception {
        File file = File.createTempFile("header", ".pdf");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return PdfVersionReader.readFileVersion(file.getPath());
    }

    @Test
    public void readsMajorAndMinorFromTheFirstHeaderLine() throws Exception {
        assertEquals((1 << 16) | 7, versionOf("%PDF-1.7\n%\u00e2\u00e3\u00cf\u00d3\n1 0 obj\n"));
        // lines before the header are skipped, blanks after the version are dropped
        assertEquals((1 << 16) | 4, versionOf("junk\r%PDF-1.4  \r\n"));
    }

    @Test
    public void givesZeroWithoutAUsableHeader() throws Exception {
        assertEquals(0, versionOf("%PDF-x.y\n%PDF-1.5\n"));
        assertEquals(0, versionOf("%PDF-1.5"));
        assertEquals(0, PdfVersionReader.readFileVersion("/nonexistent/none.pdf"));
    }
}
