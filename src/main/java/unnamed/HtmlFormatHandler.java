package unnamed;

import java.io.IOException;

/**
 * Converts an HTML page (type 7, as the HTML list writes its e-mails and pages) into the HTML
 * writer template with the page's title and text; the result is printed as type 4.
 */
public final class HtmlFormatHandler extends FormatHandler {

    public HtmlFormatHandler() {
        // The print class is read when the handler is constructed, after PrintManager.create has
        // set it.
        super(7, null, 4, PrintManager.getPrintClass());
    }

    @Override
    public final String convert(final String path, final JobSettings settings,
                                final PrintDevice job, final PrintService smgr) throws IOException {
        final HtmlDocument doc = HtmlListSource.readHtmlDocument(path);
        try {
            return TemplateRenderer.renderTemplate(HtmlListSource.htmlWriter,
                    TemplateDataFactory.fromDocument(doc), settings);
        } finally {
            doc.close();
        }
    }
}
