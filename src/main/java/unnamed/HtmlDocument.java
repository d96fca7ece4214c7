package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.james.mime4j.codec.DecodeMonitor;
import org.apache.james.mime4j.codec.DecoderUtil;
import org.apache.james.mime4j.dom.Message;
import org.apache.james.mime4j.message.DefaultMessageBuilder;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.util.MimeUtil;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * A parsed HTML document (jsoup). Read from a page file it also serves as an e-mail whose HTML
 * body is the page, with no MIME parts and the page title as subject; read from an e-mail
 * (readEmail) its page is the e-mail's body, with the e-mail's header fields and parts.
 */
public final class HtmlDocument implements EmailMessage {
    private Document doc;
    /** The e-mail read by readEmail, or null for a page. */
    private Message message;
    private final List<MimePart> parts = new ArrayList<MimePart>();

    HtmlDocument(Document doc) {
        this.doc = doc;
    }

    /**
     * Reads a page; the charset is taken from the page, else UTF-8.
     */
    public HtmlDocument(InputStream in) throws IOException {
        this(Jsoup.parse(in, null, ""));
    }

    /**
     * Reads an e-mail (message/rfc822) with mime4j: its best text part (TextBodyPart) becomes the
     * page, decoded, a plain text part in a pre block; its attachments are its parts.
     */
    public static HtmlDocument readEmail(InputStream in) throws IOException {
        final Message message = new DefaultMessageBuilder().parseMessage(in);
        final TextBodyPart[] best = new TextBodyPart[1];
        final List<MimePart> attachments = new ArrayList<MimePart>();
        MimeTreeWalker.walkPart(message, new MimeVisitor() {
            @Override
            public void visitAttachment(AttachmentPart attachment) {
                attachments.add(attachment);
            }

            @Override
            public void visitTextBodyPart(TextBodyPart part) {
                if (part.isBetterThan(best[0])) {
                    best[0] = part;
                }
            }
        });
        String text = "";
        if (best[0] != null) {
            try (BufferedReader reader = new BufferedReader(best[0].getPart().getReader())) {
                text = reader.lines().collect(Collectors.joining("\n"));
            }
        }
        boolean html = best[0] != null && best[0].isHtml();
        Document doc = Jsoup.parse(html ? text : "");
        if (!html) {
            doc.body().appendElement("pre").text(text);
        }
        HtmlDocument email = new HtmlDocument(doc);
        email.message = message;
        email.parts.addAll(attachments);
        return email;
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

    /** Drops the parsed tree (and the e-mail). */
    public void close() {
        doc = null;
        if (message != null) {
            message.dispose();
            message = null;
        }
    }

    @Override
    public String getHtmlBody() {
        return doc.html();
    }

    @Override
    public List<MimePart> getParts() {
        return parts;
    }

    @Override
    public String getHeader(String name) {
        if (message != null) {
            Field field = message.getHeader().getField(name);
            return field == null ? null
                    : DecoderUtil.decodeEncodedWords(MimeUtil.unfold(field.getBody()), DecodeMonitor.SILENT);
        }
        if ("Subject".equalsIgnoreCase(name)) {
            String title = doc.title();
            return title.length() > 0 ? title : null;
        }
        return null;
    }
}
