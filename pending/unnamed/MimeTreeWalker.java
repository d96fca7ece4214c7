package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MimeTreeWalker
{
  /**
   * Every element of parts must be Visitable, or the cast throws ClassCastException.
   */
  public static void acceptAll(List parts, MimeVisitor mv)
  {
    Iterator it = parts.iterator();
    while (it.hasNext()) {
      Visitable v = (Visitable)it.next();
      v.accept(mv);
    }
  }

  /**
   * Depth-first walk in part order. Multiparts and nested messages recurse, while text and binary
   * bodies are wrapped and visited. Other body kinds, and messages without a body, are ignored.
   */
  public static void walkPart(MimeBody part, MimeVisitor mv)
  {
    if (part instanceof MimeMultipart) {
      MimeMultipart mp = (MimeMultipart)part;
      Iterator it = mp.getBodyParts().iterator();
      while (it.hasNext()) {
        MimeBodyPart mpart = (MimeBodyPart)it.next();
        walkPart(mpart.getBody(), mv);
      }
    }
    else if (part instanceof MimeTextBody) {
      MimeTextBody tp = (MimeTextBody)part;
      MimeHeader hdr = part.getParent().getHeader();
      String contentType = getContentType(hdr);
      // A text body without Content-Type is treated as text/plain.
      if (contentType.length() == 0) {
        contentType = "text/plain";
      }
      String disposition = getDisposition(hdr);
      TextBodyPart tbp = new TextBodyPart(tp, contentType, disposition);
      tbp.accept(mv);
    }
    else if (part instanceof MimeMessage) {
      MimeMessage rp = (MimeMessage)part;
      MimeBody rpart = rp.getBody();
      if (rpart != null) {
        walkPart(rpart, mv);
      }
    }
    else if (part instanceof MimeBinaryBody) {
      MimeBinaryBody ap = (MimeBinaryBody)part;
      MimeHeader hdr = ap.getParent().getHeader();
      AttachmentPart att = new AttachmentPart(ap, getContentType(hdr), getContentName(hdr), getContentIdHeader(hdr), getDisposition(hdr));
      att.accept(mv);
    }
  }

  /**
   * A missing header field gives an empty string rather than null, which the equals calls in
   * TextBodyPart need.
   */
  private static final String getContentType(MimeHeader hdr)
  {
    ContentTypeField type = (ContentTypeField)hdr.getField("Content-Type");
    if (type == null) return "";
    return type.getMimeType();
  }

  private static final String getContentName(MimeHeader hdr)
  {
    ContentTypeField type = (ContentTypeField)hdr.getField("Content-Type");
    if (type == null) return "";
    return type.getName();
  }

  private static final String getContentIdHeader(MimeHeader hdr)
  {
    ContentIdField type = (ContentIdField)hdr.getField("Content-ID");
    if (type == null) return "";
    return type.getId();
  }

  private static final String getDisposition(MimeHeader hdr)
  {
    ContentDispositionField disp = (ContentDispositionField)hdr.getField("Content-Disposition");
    if (disp == null) return "";
    return disp.getDispositionType();
  }
}
