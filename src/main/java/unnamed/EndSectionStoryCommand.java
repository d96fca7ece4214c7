/*
 * Section-story end command: play removes the indent, logs, and replaces storyFlag with
 * popAction's result, which decides whether enqueue plays the commands that follow live.
 */
package unnamed;

final class EndSectionStoryCommand extends Command {
   private CommandBuffer owner;
   int targetId;

   EndSectionStoryCommand(CommandBuffer owner, CommandBuffer buffer) {
      super(buffer);
      this.owner = owner;
   }

   final void play() {
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, -4);
      }

      DebugLog.logInt(0, ">>/SectionStory id=%d\n", this.seq);
      this.buffer.storyFlag = this.buffer.target.popAction();
   }
}
