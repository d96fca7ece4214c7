package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.MessageFormat;

/**
 * Appends the body of a second HTML document to the body of the first. Makes the first document's
 * charset meta declare the constructor charset, then writes the result encoded in that charset.
 */
public final class HtmlCombiner {

    private final InputStream inputHtml;
    private final OutputStream output;
    private final String charset;

    private DocumentType documentType;

    /**
     * Instantiates a new {@linkplain HtmlCombiner}.
     * 
     * @param inputHtml
     *            A reference to a valid stream containing an HTML document
     *            encoded with the parameter charset.
     * 
     * @param output
     *            A reference to a valid output stream.
     * 
     * @param charset
     *            A charset name supported by the JVM.
     */
    public HtmlCombiner(final InputStream inputHtml,
            final OutputStream output,
            final String charset) {
        if (inputHtml == null || output == null) {
            throw new IllegalArgumentException("Must provide non null inputSourceHTML and outputHTML streams");
        }
        // Charset.isSupported throws IllegalArgumentException for a null name and
        // IllegalCharsetNameException for a malformed one.
        if (!Charset.isSupported(charset)) {
            throw new IllegalArgumentException("Unsupported charset");
        }
        this.inputHtml = inputHtml;
        this.output = output;
        this.charset = charset;
    }

    /**
     * Merge a body in this {@linkplain HtmlCombiner}.
     * 
     * @param inputIntoBody
     *            A reference to a valid stream containing an HTML document
     *            encoded with the parameter charset.
     * 
     * @param charset
     *            A charset name supported by the JVM.
     * 
     * @throws IOException
     *             If an error occurs while processing the streams.
     * 
     * @see HtmlCombiner#HtmlCombiner(InputStream, OutputStream, String)
     */
    public final void combine(final InputStream inputIntoBody,
            final String charset) throws IOException {
        if (inputIntoBody == null) {
            throw new IllegalArgumentException("Must provide non null inputIntoBody");
        }

        if (!Charset.isSupported(charset)) {
            throw new IllegalArgumentException("Unsupported charset");
        }

        // The host document is decoded with the constructor charset. The merged document is
        // decoded with the charset passed to combine.
        final HtmlDocument inputSourceHTML = HtmlParser.parse(inputHtml, this.charset, "");
        final HtmlDocument inputStreamIntoBody = HtmlParser.parse(inputIntoBody,
                charset, "");

        // detectCharset must run first because it sets documentType, which fixCharset switches on.
        fixCharset(inputSourceHTML, detectCharset(inputSourceHTML));

        final HtmlDocument resultDocument = mergeBodies(inputSourceHTML, inputStreamIntoBody);

        // Added after merging, so it also applies to pre elements from the merged body.
        resultDocument.select("head").append("<style> pre { white-space:normal; } </style>");

        // Encoded with the constructor charset to match the meta written by fixCharset. The stream
        // is not flushed or closed here.
        output.write(resultDocument.html().getBytes(this.charset));
    }

    /*
     * Gets the charset currently set in the metadata section of the document.
     */
    private String detectCharset(final HtmlDocument doc) {
        // Returns the text after "charset=" up to the end of the content value. For example,
        // "text/html; charset=UTF-8" gives "UTF-8". Returns null when no declaration is found.
        String oldCharset = null;

        /*
         * XHTML documents declare the charset in the content attribute of a
         * http-equiv meta tag, i.e. <code><meta http-equiv="Content-Type"
         * content="text/html; charset=UTF-8" /></code>. If there is no such
         * tag, the document is treated as HTML5, which declares it with
         * <code><meta charset="UTF-8"></code>.
         */

        final HtmlElement metatagCharset = findCharsetMeta(doc);
        if (metatagCharset != null) {
            if (metatagCharset.attr("content").contains("charset=")) {
                final String metatagCharsetValue = metatagCharset.attr("content");
                try {
                    oldCharset = metatagCharsetValue.substring(metatagCharsetValue.indexOf("charset=") + "charset=".length());
                } catch (final IndexOutOfBoundsException ioobe) {
                    ApplicationLog.error("Malformed charset", ioobe);
                }
                // documentType is XHTML only when a matching http-equiv meta exists. Otherwise it
                // is HTML, even if no meta charset exists either.
                documentType = DocumentType.XHTML;
            }
        } else {
            final HtmlElement html5MetaTagCharset = doc.select("meta[charset]")
                    .first();
            if (html5MetaTagCharset != null) {
                oldCharset = html5MetaTagCharset.attr("charset");
            }
            documentType = DocumentType.HTML;
        }
        return oldCharset;
    }

    /*
     * Set the charset of the document to the one set in the parameter.
     */
    private void fixCharset(final HtmlDocument doc, final String oldCharset) {
        // With no declaration, a new meta of the detected style becomes the first child of head.
        if (oldCharset == null) {
            switch (documentType) {
                case HTML:
                    doc.select("head").prepend(MessageFormat.format("<meta charset=\"{0}\">",
                            this.charset));
                    break;
                case XHTML:
                    doc.select("head")
                            .prepend(MessageFormat.format("<meta http-equiv=\"Content-Type\" content=\"text/html; charset={0}\">",
                                    this.charset));
                    break;
                default:
                    break;
            }
        } else if (!oldCharset.equalsIgnoreCase(charset)) {
            switch (documentType) {
                case HTML:
                    doc.select("meta[charset]").first().attr("charset", charset);
                    break;
                case XHTML:
                    final HtmlElement metatagCharset = findCharsetMeta(doc);
                    // Only the charset text is replaced, so the rest of the content value, e.g.
                    // "text/html; ", is kept.
                    metatagCharset.attr("content",
                            metatagCharset.attr("content").replaceAll(oldCharset,
                                    charset));
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * Merge the body nodes in the source document with the to be merged
     * document.
     */
    private static HtmlDocument mergeBodies(final HtmlDocument doc,
            final HtmlDocument incomingDoc) {

        // Appends the inner HTML of the incoming body after the existing children of the first
        // body. The host document is modified in place and returned.
        doc.select("body").first().appendHtml(incomingDoc.select("body").html());

        return doc;
    }

    /**
     * Returns the last http-equiv meta whose content contains "charset=", or null if there is
     * none.
     */
    private static HtmlElement findCharsetMeta(final HtmlDocument doc) {
        /*
         *  Find all the http-equiv metatags in the document; the last one
         *  declaring a charset wins
         */
        final HtmlElements metaTags = doc.select("meta[http-equiv]");
        HtmlElement ret = null;
        if (metaTags.size() > 0) {
            for (final HtmlElement node : metaTags) {
                final HtmlElement metatagCharset = node;
                if (metatagCharset.attr("content").contains("charset=")) {
                    ret = metatagCharset;
                }
            }
        }
        return ret;
    }
}
