/*
 * Equation start command: it logs under the DrawingItem label, indents outside seek replay, and
 * calls beginEquation with its context.
 */
package unnamed;

final class BeginShapeCommand extends Command {
   EquationContext equation;

   BeginShapeCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>DrawingItem id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.beginEquation(this.equation);
   }
}
