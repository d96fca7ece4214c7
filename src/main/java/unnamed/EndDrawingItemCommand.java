/*
 * Drawing-item end command: removes the 4-space indent when no seek replay is running, logs, and
 * calls finishDrawingItem on the layout target.
 */
package unnamed;

final class EndDrawingItemCommand extends Command {
   private CommandBuffer owner;

   EndDrawingItemCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/DrawingItem id=%d\n", this.seq);
      this.buffer.target.finishDrawingItem();
   }
}
