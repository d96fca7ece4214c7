/*
 * Section-story start command: after logging and indenting, it stores pushStory's result in
 * storyFlag, and while that flag is true enqueue does not play later commands live.
 */
package unnamed;

final class BeginSectionStoryCommand extends Command {
   int targetId;

   BeginSectionStoryCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>SectionStory id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.storyFlag = this.buffer.target.pushStory(this.targetId);
   }
}
