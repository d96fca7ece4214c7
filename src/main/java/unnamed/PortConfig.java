package unnamed;

import java.util.Random;

/**
 * Base of the UDP clients: the channel they listen on and its receive thread, and the local ports
 * they bind. Local ports are taken at random from the dynamic range (49152-65535); 0 lets the
 * system pick.
 */
public abstract class PortConfig {
    private static final int FIRST_DYNAMIC_PORT = 49152;
    private static final int LAST_PORT = 65535;
    private static final Random random = new Random();

    protected NetworkChannel channel;
    protected NetworkChannel socket;
    protected ReceiveThread receiver;
    private final int port = nextPort();

    /** A random number from low to high, both included. */
    public static int randomInRange(int low, int high) {
        synchronized (random) {
            return low + random.nextInt(high - low + 1);
        }
    }

    /** The local port the SNMP/BJNP identification channel listens on. */
    public static int getListenPort() {
        return 0;
    }

    /** The local port outgoing connections and transports bind. */
    public static int getLocalPort() {
        return 0;
    }

    /** The port this client binds. */
    public int getPort() {
        return this.port;
    }

    /** A fresh random local port. */
    public int nextPort() {
        return randomInRange(FIRST_DYNAMIC_PORT, LAST_PORT);
    }

    /** Ends the receive thread and closes the channels. */
    public void stop() {
        if (this.receiver != null) {
            this.receiver.end();
            this.receiver = null;
        }
        if (this.channel != null) {
            this.channel.close();
        }
        if (this.socket != null) {
            this.socket.close();
        }
    }
}
