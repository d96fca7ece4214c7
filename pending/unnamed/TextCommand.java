package unnamed;

final class TextCommand extends Command {
   String text;
   CellStyle2 style;

   TextCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      // The log shows at most 64 characters; processText still receives the full text.
      if (this.text.length() > 64) {
         Logger.dPrint(6, "[[%s TRUNCATED]] ", this.text.substring(0, 64));
      } else {
         Logger.dPrint(6, "[[%s]] ", this.text);
      }

      Logger.log(6, "id=%d\n", this.seq);
      this.buffer.target.processText(this.text, this.style);
   }
}
