/*
 * Base of the linked command chain; subclasses override play, which does nothing here.
 */
package unnamed;

abstract class Command {
   CommandBuffer buffer;
   int seq;
   Command next;

   Command(CommandBuffer buffer) {
      this.buffer = buffer;
   }

   void play() {
   }
}
