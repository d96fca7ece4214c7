package unnamed;

import java.io.InputStream;

/**
 * Non-text MIME part handed to visitors. When headers are missing, MimeTreeWalker passes empty
 * strings.
 */
public final class AttachmentPart implements MimePart, Visitable
{
  final MimeBinaryBody part;

  final String mimeType;
  final String name;
  final String contentId;
  final DispositionType disposition;

  AttachmentPart(MimeBinaryBody part, String mimeType, String name,
      String contentId, String disposition)
  {
    this.part = part;
    this.mimeType = mimeType;
    this.name = name;
    this.contentId = contentId;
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
    // Returns null when there is no underlying body.
    return (part == null) ? null : part.getInputStream();
  }
}
