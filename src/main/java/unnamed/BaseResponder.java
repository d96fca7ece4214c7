package unnamed;

/**
 * Base of the mDNS browser: its socket and receive thread, the local port it binds, and where
 * resolved services go (cacheUpdater).
 */
public abstract class BaseResponder {
    protected final ServiceContext cacheUpdater;
    protected NetworkChannel socket;
    protected ReceiveThread receiver;
    private final int port = PortConfig.randomInRange(49152, 65535);

    protected BaseResponder(ServiceContext context) {
        this.cacheUpdater = context;
    }

    /** The local port the unicast socket binds. */
    public int getPort() {
        return this.port;
    }

    /** Ends the receive thread and closes the socket. */
    public void stop() {
        if (this.receiver != null) {
            this.receiver.end();
            this.receiver = null;
        }
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
    }
}
