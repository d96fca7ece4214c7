/*
 * Callbacks that receive each attachment and each text part from MimeTreeWalker.
 */
package unnamed;

public interface MimeVisitor
{
  public void visitAttachment(AttachmentPart attachment);
  public void visitTextBodyPart(TextBodyPart part);
}
