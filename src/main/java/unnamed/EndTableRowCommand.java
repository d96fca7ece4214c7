/*
 * Table-row end command: removes the indent unless a seek replay is running, logs at level 0, and
 * calls endRow on the layout target.
 */
package unnamed;

final class EndTableRowCommand extends Command {
   public int targetId;
   private CommandBuffer owner;

   EndTableRowCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/TableRow id=%d\n", this.seq);
      this.buffer.target.endRow();
   }
}
