/*
 * Drawing-group start command: after logging and indenting (skipped during seek replay), it hands
 * its group to the target's layoutPass.
 */
package unnamed;

final class BeginDrawingGroupCommand extends Command {
   DrawingGroup group;

   BeginDrawingGroupCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>DrawingGroup id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.layoutPass(this.group);
   }
}
