/*
 * Equation end command: removes the indent outside seek replay, logs under the DrawingItem label,
 * and calls the static FlowLayout.endEquation.
 */
package unnamed;

final class EndShapeCommand extends Command {
   private CommandBuffer owner;

   EndShapeCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/DrawingItem id=%d\n", this.seq);
      FlowLayout.endEquation();
   }
}
