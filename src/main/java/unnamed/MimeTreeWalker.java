/*
 * Walks a mime4j body tree depth first and turns each leaf into a Visitable handed to a
 * MimeVisitor: text bodies become TextBodyPart and binary bodies become AttachmentPart. A
 * multipart recurses into each of its body parts in order, and an embedded message recurses into
 * its body; any other body type is skipped. Header values come from the entity that owns each
 * body, and a missing field gives an empty string. acceptAll replays a list of Visitable parts
 * that has already been built to a visitor.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import org.apache.james.mime4j.dom.BinaryBody;
import org.apache.james.mime4j.dom.Body;
import org.apache.james.mime4j.dom.Entity;
import org.apache.james.mime4j.dom.Header;
import org.apache.james.mime4j.dom.Message;
import org.apache.james.mime4j.dom.Multipart;
import org.apache.james.mime4j.dom.TextBody;
import org.apache.james.mime4j.dom.field.ContentDispositionField;
import org.apache.james.mime4j.dom.field.ContentIdField;
import org.apache.james.mime4j.dom.field.ContentTypeField;

public final class MimeTreeWalker
{
  /**
   * Every list element must implement Visitable, or the cast throws ClassCastException.
   */
  public static void acceptAll(List parts, MimeVisitor mv)
  {
    Iterator it = parts.iterator();
    while (it.hasNext()) {
      Visitable v = (Visitable)it.next();
      v.accept(mv);
    }
  }

  public static void walkPart(Body part, MimeVisitor mv)
  {
    if (part instanceof Multipart) {
      Multipart mp = (Multipart)part;
      Iterator it = mp.getBodyParts().iterator();
      while (it.hasNext()) {
        Entity mpart = (Entity)it.next();
        walkPart(mpart.getBody(), mv);
      }
    }
    else if (part instanceof TextBody) {
      TextBody tp = (TextBody)part;
      // The owning entity's header carries the Content-* fields for this body.
      Header hdr = part.getParent().getHeader();
      String contentType = getContentType(hdr);
      // A text body with no Content-Type defaults to text/plain, so TextBodyPart ranks it as plain
      // text.
      if (contentType.length() == 0) {
        contentType = "text/plain";
      }
      String disposition = getDisposition(hdr);
      TextBodyPart tbp = new TextBodyPart(tp, contentType, disposition);
      tbp.accept(mv);
    }
    else if (part instanceof Message) {
      Message rp = (Message)part;
      Body rpart = rp.getBody();
      if (rpart != null) {
        walkPart(rpart, mv);
      }
    }
    else if (part instanceof BinaryBody) {
      BinaryBody ap = (BinaryBody)part;
      Header hdr = ap.getParent().getHeader();
      // For attachments, a missing header is passed on as an empty string, with no default MIME
      // type.
      AttachmentPart att = new AttachmentPart(ap, getContentType(hdr), getContentName(hdr), getContentIdHeader(hdr), getDisposition(hdr));
      att.accept(mv);
    }
  }

  private static final String getContentType(Header hdr)
  {
    ContentTypeField type = (ContentTypeField)hdr.getField("Content-Type");
    if (type == null) return "";
    return type.getMimeType();
  }

  private static final String getContentName(Header hdr)
  {
    ContentTypeField type = (ContentTypeField)hdr.getField("Content-Type");
    if (type == null) return "";
    // May be null when Content-Type is present but has no name parameter, unlike the empty string
    // returned when the header is missing.
    return type.getParameter("name");
  }

  private static final String getContentIdHeader(Header hdr)
  {
    ContentIdField type = (ContentIdField)hdr.getField("Content-ID");
    if (type == null) return "";
    return type.getId();
  }

  private static final String getDisposition(Header hdr)
  {
    ContentDispositionField disp = (ContentDispositionField)hdr.getField("Content-Disposition");
    if (disp == null) return "";
    return disp.getDispositionType();
  }
}
