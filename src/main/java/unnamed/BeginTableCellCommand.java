/*
 * Table-cell start command: play logs its id, indents the debug log outside seek replay, and opens
 * the cell on the target.
 */
package unnamed;

final class BeginTableCellCommand extends Command {
   TableCell cell;

   BeginTableCellCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>TableCell id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startCell(this.cell);
   }
}
