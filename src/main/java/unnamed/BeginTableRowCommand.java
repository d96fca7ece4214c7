/*
 * Table-row start command: play logs, indents outside seek replay, and calls startRow on the
 * target with its row.
 */
package unnamed;

final class BeginTableRowCommand extends Command {
   TableRow row;

   BeginTableRowCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>TableRow id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startRow(this.row);
   }
}
