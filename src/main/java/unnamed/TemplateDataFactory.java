package unnamed;

/**
 * Template values for an HTML list page that holds no HTML markup: TITLE and BODY (its text),
 * escaped for the template's XML, into which they are put as they are.
 */
public final class TemplateDataFactory {

    private TemplateDataFactory() {
    }

    public static DocumentProperties fromDocument(final HtmlDocument doc) {
        final String title = FileHandle.escape(doc.title());
        final String body = FileHandle.escape(doc.text());
        return new AbstractPropertySource() {
            @Override
            public String getProperty(String name) {
                if (name.compareTo("TITLE") == 0) {
                    return title;
                }
                if (name.compareTo("BODY") == 0) {
                    return body;
                }
                return null;
            }
        };
    }
}
