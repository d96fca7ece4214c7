/*
 * Pairs a command buffer with the count of its leading bytes that make up the command.
 */
package unnamed;

final class LprCommand {

    final byte[] data;
    final int length;

    /**
     * Package visible constructor
     */
    LprCommand(final byte[] data, final int length) {
        this.data = data;
        this.length = length;
    }
}
