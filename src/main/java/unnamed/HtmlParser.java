package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.Jsoup;

/**
 * Parses HTML with jsoup.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    /**
     * @param in HTML stream
     * @param charset charset name, or null to take it from the document (default UTF-8)
     * @param baseUri base for relative links
     */
    public static HtmlDocument parse(InputStream in, String charset, String baseUri) throws IOException {
        return new HtmlDocument(Jsoup.parse(in, charset, baseUri));
    }
}
