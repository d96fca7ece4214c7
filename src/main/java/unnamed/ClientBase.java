package unnamed;

/**
 * Base of the WS-Discovery client: its channel and receive thread, and where replies go (owner).
 */
public abstract class ClientBase {
    protected final ServiceHost owner;
    protected NetworkChannel channel;
    protected ReceiveThread receiver;

    protected ClientBase(ServiceHost owner) {
        this.owner = owner;
    }

    /** A fresh random local port. */
    protected int nextPort() {
        return PortConfig.randomInRange(49152, 65535);
    }

    /** A random delay from min to max ms, as WS-Discovery asks before sending. */
    protected static int delayFor(int min, int max) {
        return PortConfig.randomInRange(min, max);
    }

    protected static void closeReceiver(ReceiveThread thread) {
        if (thread != null) {
            thread.end();
        }
    }

    public void stop() {
        closeReceiver(this.receiver);
        this.receiver = null;
        if (this.channel != null) {
            this.channel.close();
            this.channel = null;
        }
    }
}
