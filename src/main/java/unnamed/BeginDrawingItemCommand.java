/*
 * Drawing-item start command: logs its id, indents the debug log when no seek replay is running,
 * and passes its shape to addDrawingItem.
 */
package unnamed;

final class BeginDrawingItemCommand extends Command {
   DrawingShape renderer;

   BeginDrawingItemCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>DrawingItem id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.addDrawingItem(this.renderer);
   }
}
