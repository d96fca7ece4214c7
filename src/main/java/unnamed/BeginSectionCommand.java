/*
 * Section start command carrying a page layout and two ints; play logs, indents outside seek
 * replay, and starts the section with the page and sectionValue.
 */
package unnamed;

final class BeginSectionCommand extends Command {
   SectionLayout page;
   int sectionIndex;
   int sectionValue;

   BeginSectionCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      DebugLog.logInt(6, ">>Section id=%d\n", this.seq);
      if (!this.buffer.inPlayback) {
         DebugLog.addIndent(6, 4);
      }

      this.buffer.target.startSection(this.page, this.sectionValue);
   }
}
