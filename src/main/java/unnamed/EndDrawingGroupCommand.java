/*
 * Drawing-group end command: it reverses the start command's indent outside seek replay, logs at
 * level 0, and resets the target's layout flag.
 */
package unnamed;

final class EndDrawingGroupCommand extends Command {
   private CommandBuffer owner;

   EndDrawingGroupCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/DrawingGroup id=%d\n", this.seq);
      this.buffer.target.resetLayoutFlag();
   }
}
