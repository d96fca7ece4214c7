/*
 * Holds one binary MIME body with the header values MimeTreeWalker read for it, and passes itself
 * to a MimeVisitor through visitAttachment. MimePart callers get the content id, the MIME type and
 * a stream requested from the BinaryBody on each getInputStream call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import org.apache.james.mime4j.dom.BinaryBody;

public final class AttachmentPart implements MimePart, Visitable
{
  final BinaryBody part;

  final String mimeType;
  final String name;
  final String contentId;
  final DispositionType disposition;

  AttachmentPart(BinaryBody part, String mimeType, String name,
      String contentId, String disposition)
  {
    this.part = part;
    this.mimeType = mimeType;
    this.name = name;
    this.contentId = contentId;
    // The walker passes an empty string when there is no Content-Disposition header; the string is
    // converted to a DispositionType once, here.
    this.disposition = DispositionType.fromString(disposition);
  }

  @Override
  public final void accept(MimeVisitor mv)
  {
    mv.visitAttachment(this);
  }

  @Override
  public final String getContentId()
  {
    return contentId;
  }

  @Override
  public final String getMimeType()
  {
    return mimeType;
  }

  @Override
  public final InputStream getInputStream()
  {
    // Returns null when there is no underlying body or it cannot be read.
    try {
      return (part == null) ? null : part.getInputStream();
    } catch (IOException e) {
      // The IOException is logged and not rethrown, so callers see only the null.
      ApplicationLog.logException(e);
      return null;
    }
  }
}
