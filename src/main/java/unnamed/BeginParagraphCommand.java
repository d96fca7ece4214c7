/*
 * Paragraph start command: play logs the id, indents unless a seek replay is running, and opens
 * the paragraph on the layout target.
 */
package unnamed;

final class BeginParagraphCommand extends Command {
   Paragraph paragraph;

   BeginParagraphCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>Paragraph id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startParagraph(this.paragraph);
   }
}
