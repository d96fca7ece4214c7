package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Converts an exported contacts document (.pimc, type 14) into a rendered field template; the
 * result is printed as type 4.
 */
public final class ContactsFormatHandler extends FormatHandler {
    /**
     * The field template the contacts are rendered with.
     */
    public static InputStreamSource fieldTemplate;

    public ContactsFormatHandler() {
        // The print class is read when the handler is constructed, after PrintManager.create has
        // set it.
        super(14, null, 4, PrintManager.getPrintClass());
    }

    /**
     * @return the file rendered from the parsed contacts with the field template
     */
    @Override
    public final String convert(final String path, final JobSettings settings,
                                final PrintDevice job, final PrintService smgr)
            throws IOException, ParserConfigurationException, SAXException {
        FileInputStream in = new FileInputStream(path);
        final VCardParser parser;
        try {
            parser = new VCardParser(in);
        } finally {
            IoUtils.closeQuietly(in);
        }
        return TemplateRenderer.renderTemplate(fieldTemplate, parser.createReader(), settings);
    }
}
