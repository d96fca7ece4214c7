package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Converts email HTML body to embeddable format
 *
 */
public final class HtmlEmailConverter {

    /**
     * Renders the HTML body of an email, with its CID images embedded, into a
     * temp file.
     *
     * @param settingsPath Stream passed to the header renderer
     * @param emailMessage Email message to be rendered
     * @param cidImageFilePaths List that receives the paths of the saved CID images
     * @return Temp file path
     * @throws IOException
     */
    public static final String renderHtmlEmail(final InputStream settingsPath, final EmailMessage emailMessage, final List cidImageFilePaths) throws IOException {
        // Checked before the temp file is created.
        if(cidImageFilePaths == null){
            throw new IllegalArgumentException("cidImageFilePaths cannot be null");
        }

        String resultFile = null;
        int fd = TempFiles.createNamedTemp("html");
        // -1 means no temp file could be made. The method then returns null.
        if (fd != -1) {
            OutputStream outputStream = TempFiles.openOutput(fd);
            try {
                String body = emailMessage.getHtmlBody();
                // Thrown after the output is open. The finally block still closes it.
                if(StringUtil.isNullOrEmpty(body)){
                    throw new IllegalArgumentException("Email contains empty HTML body");
                }
                EmailHeaderData converter = EmailHeaderData.from(emailMessage);
                EmailHeaderRenderer msgConverter = new EmailHeaderRenderer(converter);
                String appHeader = msgConverter.render(settingsPath);
                // Images must be embedded before combining so their src attributes point at the
                // saved files.
                body = embedCidImages(emailMessage, cidImageFilePaths, body);
                // Both inputs are encoded as UTF-8, and the combiner is told the same charset.
                InputStream in1 = new ByteArrayInputStream(body.getBytes("UTF-8"));
                InputStream in2 = new ByteArrayInputStream(appHeader.getBytes("UTF-8"));
                final HtmlCombiner combiner = new HtmlCombiner(in1, outputStream, "UTF-8");
                combiner.combine(in2, "UTF-8");
                // Set only after combine completes, so any failure leaves no file name returned.
                resultFile = TempFiles.getTempFileName(fd);
            } finally {
                IoUtil.close(outputStream);
                if (resultFile == null) {
                    TempFiles.delete(fd);
                }
            }
        }
        return resultFile;
    }

    private static final String embedCidImages(final EmailMessage emailMessage, final List cidImageFilePaths, String body) throws IOException {
        List<MimePart> mimeParts = new ArrayList<MimePart>(emailMessage.getParts());
        if (mimeParts.size() > 0) {
           Document doc = Jsoup.parse(body);
            for (MimePart mime : mimeParts) {
                String cid = mime.getContentId();
                if (StringUtil.isNotEmpty(cid)) {
                    String fileExtention = MimeUtils.getExtension(mime.getMimeType());
                    // substring(1) drops the first character of the extension before it is passed
                    // on.
                    String fileName = IoUtils.convertStream(mime.getInputStream(), fileExtention.substring(1));
                    cidImageFilePaths.add(fileName);
                    // Point every image referencing this content id to the saved file
                    Iterable<Element> cidImages = doc.select(MessageFormat.format("img[src=cid:{0}]", cid.substring(1,cid.length()-1)));

                    for (Element img : cidImages) {
                        img.attr("src", fileName);
                    }
                    // The body is re-serialized after each part that has a content id. Parts
                    // without one leave it unchanged.
                    body = doc.select("body").html();
                }
            }
        }
        return body;
    }
}
