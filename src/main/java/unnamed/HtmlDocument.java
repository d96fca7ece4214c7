package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * A parsed HTML document (jsoup). Read from a page file it also serves as an e-mail whose HTML
 * body is the page, with no MIME parts and the page title as subject.
 */
public final class HtmlDocument implements EmailMessage {
    private Document doc;

    HtmlDocument(Document doc) {
        this.doc = doc;
    }

    /**
     * Reads a page; the charset is taken from the page, else UTF-8.
     */
    public HtmlDocument(InputStream in) throws IOException {
        this(Jsoup.parse(in, null, ""));
    }

    public HtmlElements select(String cssQuery) {
        return new HtmlElements(doc.select(cssQuery));
    }

    /** The whole document as HTML. */
    public String html() {
        return doc.html();
    }

    public String title() {
        return doc.title();
    }

    /** The text of the body. */
    public String text() {
        return doc.body().text();
    }

    /** True when the page holds markup, false for plain text. */
    public boolean isHtml() {
        return doc.head().childrenSize() > 0 || doc.body().childrenSize() > 0;
    }

    /** Drops the parsed tree. */
    public void close() {
        doc = null;
    }

    @Override
    public String getHtmlBody() {
        return doc.html();
    }

    @Override
    public List<EmailPart> getParts() {
        return Collections.emptyList();
    }

    @Override
    public String getHeader(String name) {
        if ("Subject".equalsIgnoreCase(name)) {
            String title = doc.title();
            return title.length() > 0 ? title : null;
        }
        return null;
    }
}
