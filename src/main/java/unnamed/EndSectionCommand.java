/*
 * Section end command: removes the indent outside seek replay, logs, and passes the recorded
 * section id and depth to the target's endSection.
 */
package unnamed;

final class EndSectionCommand extends Command {
   private CommandBuffer owner;
   int depth;
   int targetId;

   EndSectionCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/Section id=%d\n", this.seq);
      this.buffer.target.endSection(this.targetId, this.depth);
   }
}
