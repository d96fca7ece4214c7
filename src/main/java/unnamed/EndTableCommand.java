/*
 * Table end command: play reverses the start command's indent outside seek replay, logs at level
 * 0, and closes the table on the target.
 */
package unnamed;

final class EndTableCommand extends Command {
   private CommandBuffer owner;

   EndTableCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/Table id=%d\n", this.seq);
      this.buffer.target.endTable();
   }
}
