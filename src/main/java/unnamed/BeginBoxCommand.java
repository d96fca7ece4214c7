/*
 * Box-start command: logs its id, indents debug output unless a seek replay is running, then
 * starts the box on the buffer's layout target.
 */
package unnamed;

final class BeginBoxCommand extends Command {
   Box box;

   BeginBoxCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>Box id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startBox(this.box);
   }
}
