/*
 * Story end command: it reverses BeginStoryCommand's indent unless a seek replay is running, logs,
 * and calls endStory on the target.
 */
package unnamed;

final class EndStoryCommand extends Command {
   private CommandBuffer owner;

   EndStoryCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/SectionStory id=%d\n", this.seq);
      this.buffer.target.endStory();
   }
}
