/*
 * Sends the same datagram repeatedly on a NetworkChannel and stops early on interruption or a
 * closed channel.
 */
package unnamed;

import java.io.IOException;

/**
 * Sends a datagram count times: after delayMs first, then with delayMs between the copies.
 */
public final class PacketSender {
    private PacketSender() {
    }

    public static void send(int count, int delayMs, NetworkChannel channel, String host, int port, byte[] data) throws IOException {
        // A count of zero or less sends nothing.
        for (int i = 0; i < count; i++) {
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and drops the copies that remain, without
                    // throwing.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // Checked after the wait, so a channel closed during the sleep gets no further sends.
            if (channel.isClosed()) {
                return;
            }
            channel.send(host, port, data);
        }
    }
}
