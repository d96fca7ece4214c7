package unnamed;

final class BeginParagraphCommand extends Command {
   Paragraph paragraph;

   BeginParagraphCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      Logger.log(6, ">>Paragraph id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         Logger.dDent(6, 4);
      }

      // paragraph.pageIndex holds this command's seq, assigned before enqueue numbered it.
      this.buffer.target.startParagraph(this.paragraph);
   }
}
