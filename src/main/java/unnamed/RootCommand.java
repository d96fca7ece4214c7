/*
 * Empty head command that starts the buffer's chain; playing it does nothing.
 */
package unnamed;

final class RootCommand extends Command {
   RootCommand(CommandBuffer buffer) {
      super(buffer);
   }
}
