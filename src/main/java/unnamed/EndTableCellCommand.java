/*
 * Table-cell end command: removes the indent when no seek replay is running, logs, and passes
 * targetId, which equals the sequence number this command was given, to endCell.
 */
package unnamed;

final class EndTableCellCommand extends Command {
   int targetId;
   private CommandBuffer owner;

   EndTableCellCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/TableCell id=%d\n", this.seq);
      this.buffer.target.endCell(this.targetId);
   }
}
