/*
 * Story start command: play logs, indents unless a seek replay is running, and saves startStory's
 * result in lastResult, which decides whether commands inside the marker scope are played live.
 */
package unnamed;

final class BeginStoryCommand extends Command {
   int storyId;
   int startSeq;

   BeginStoryCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>SectionStory id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.lastResult = this.buffer.target.startStory(this.storyId, this.startSeq);
   }
}
