/*
 * Ranks a text body by MIME type and disposition so a visitor can choose the best one to show.
 * Inline plain text ranks first with priority 0, then inline HTML (1), attached plain text (2) and
 * attached HTML (3); everything else is 4. isBetterThan compares these ranks, and isHtml and
 * isPlainText are derived from them.
 */
package unnamed;

import org.apache.james.mime4j.dom.TextBody;

public final class TextBodyPart implements Visitable
{
  private final TextBody part;
  private final int priority;
  private final BodyPartKind kind;

  public TextBodyPart(TextBody part, String mimeType, String disposition)
  {
    this.part = part;
    int p = 4;
    BodyPartKind k = BodyPartKind.Unknown;

    // Disposition is compared exactly, so any other value, and any MIME type other than text/plain
    // or text/html, stays Unknown at priority 4.
    if (disposition.equals("attachment")) {
      if (mimeType.equals("text/plain")) {
        p = 2;
        k = BodyPartKind.PlainTextAttached;
      } else if (mimeType.equals("text/html")) {
        p = 3;
        k = BodyPartKind.HTMLAttached;
      }
    } else if (disposition.equals("inline") || (disposition.length() == 0)) {
      if (mimeType.equals("text/plain")) {
        p = 0;
        k = BodyPartKind.PlainTextInline;
      } else if (mimeType.equals("text/html")) {
        p = 1;
        k = BodyPartKind.HTMLInline;
      }
    }

    priority = p;
    kind = k;
  }

  public final boolean isBetterThan(TextBodyPart other)
  {
    // A null other always loses. Equal priorities return false, so a caller that replaces its
    // choice only on true keeps the first of two equal parts.
    return (other == null) || (priority < other.priority);
  }

  public final boolean isHtml()
  {
    return (priority == 1) || (priority == 3);
  }

  public final boolean isPlainText()
  {
    return (priority == 0) || (priority == 2);
  }

  public final BodyPartKind getKind()
  {
    return kind;
  }

  public final TextBody getPart()
  {
    return part;
  }

  @Override
  public final void accept(MimeVisitor mv)
  {
    mv.visitTextBodyPart(this);
  }
}
