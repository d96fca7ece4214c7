/*
 * Box end command: removes the BeginBoxCommand indent unless a seek replay is running, logs, and
 * closes the box on the target.
 */
package unnamed;

final class EndBoxCommand extends Command {
   private CommandBuffer owner;

   EndBoxCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/Box id=%d\n", this.seq);
      this.buffer.target.endBox();
   }
}
