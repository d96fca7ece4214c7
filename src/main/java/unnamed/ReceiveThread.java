package unnamed;

import java.io.IOException;

/**
 * Daemon thread that reads datagrams from a channel until end() or the channel is closed.
 */
public final class ReceiveThread extends Thread {
    private final NetworkChannel channel;
    private volatile boolean ended;

    public ReceiveThread(String name, NetworkChannel channel) {
        super(name);
        this.channel = channel;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!this.ended && !this.channel.isClosed()) {
            try {
                this.channel.receive();
            } catch (IOException e) {
                if (!this.ended && !this.channel.isClosed()) {
                    ApplicationLog.logException(e);
                }
            } catch (RuntimeException e) {
                if (!this.ended && !this.channel.isClosed()) {
                    ApplicationLog.logException(e);
                }
            }
        }
    }

    /** Stops reading: closes the channel, which wakes a blocked receive. */
    public void end() {
        this.ended = true;
        this.channel.close();
        interrupt();
    }
}
