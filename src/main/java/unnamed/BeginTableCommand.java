/*
 * Table start command: logs its sequence id, indents unless a seek replay is running, and opens
 * the table on the layout target.
 */
package unnamed;

final class BeginTableCommand extends Command {
   TableLayout table;

   BeginTableCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>Table id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startTable(this.table);
   }
}
