/*
 * Paragraph end command: after reversing the indent outside seek replay and logging, it asks the
 * target to lay out the paragraph.
 */
package unnamed;

final class EndParagraphCommand extends Command {
   private CommandBuffer owner;

   EndParagraphCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/Paragraph id=%d\n", this.seq);
      this.buffer.target.layoutParagraph();
   }
}
