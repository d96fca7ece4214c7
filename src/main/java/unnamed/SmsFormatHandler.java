/*
 * Converts an SMS conversation file into rendered output. It parses the file at the given path
 * into conversations, picks a template by how many there are, and passes that template, the
 * document's properties and the print options to the renderer. The templates are read from the two
 * public static fields on each call.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class SmsFormatHandler extends FormatHandler {
    
    public static InputStreamSource singlePageTemplate;
    public static InputStreamSource multiPageTemplate;

    public SmsFormatHandler() {
        super(36, null, 4, PrintManager.getPrintClass());
    }

    @Override
    public final String convert(String path, JobSettings printOptions, PrintDevice printJob, PrintService printService) throws IOException, ParserConfigurationException, SAXException {
        SmsConversationDocument metadata = loadFile(path);
        // A file with zero conversations also gets the single-page template.
        InputStreamSource template = metadata.pageCount() <= 1 ? singlePageTemplate : multiPageTemplate;
        return TemplateRenderer.renderTemplate(template, metadata.properties(), printOptions);
    }

    /**
     * An IOException is logged and rethrown, while parser exceptions pass through unlogged. The
     * stream is closed once it is open, whether parsing succeeds or fails.
     */
    private static SmsConversationDocument loadFile(String path) throws IOException, ParserConfigurationException, SAXException {
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(path);
            SmsConversationDocument document = new SmsConversationDocument(stream);
            return document;
        } catch (IOException e) {
            ApplicationLog.logError(e);
            throw e;
        } finally {
            if (stream != null) {
                IoUtils.closeQuietly(stream);
            }

        }
    }
}
