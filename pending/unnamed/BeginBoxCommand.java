package unnamed;

final class BeginBoxCommand extends Command {
   Box box;

   BeginBoxCommand(CommandBuffer buffer) {
      super(buffer);
   }

   final void play() {
      Logger.log(6, ">>Box id=%d\n", this.seq);
      // Skipped while inPlayback, matching the skip in EndBoxCommand.
      if (!this.buffer.inPlayback) {
         Logger.dDent(6, 4);
      }

      this.buffer.target.startBox(this.box);
   }
}
