/*
 * Text run command: logs the text, cut to its first 64 characters when longer, plus its id, then
 * sends the text and its style snapshot to processText.
 */
package unnamed;

final class TextCommand extends Command {
   String text;
   RunStyle style;

   TextCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      if (this.text.length() > 64) {
         DebugLog.logString(6, "[[%s TRUNCATED]] ", this.text.substring(0, 64));
      } else {
         DebugLog.logString(6, "[[%s]] ", this.text);
      }

      DebugLog.logInt(6, "id=%d\n", this.seq);
      this.buffer.target.processText(this.text, this.style);
   }
}
