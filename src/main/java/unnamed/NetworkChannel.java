package unnamed;

import java.io.IOException;

/**
 * A datagram endpoint bound to a local host and port. receive() reads one datagram and hands it
 * to the listener.
 */
public abstract class NetworkChannel {
    protected final String host;
    protected final int port;
    protected PacketListener listener;

    public NetworkChannel(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setListener(PacketListener listener) {
        this.listener = listener;
    }

    public abstract void open() throws IOException;

    public abstract void close();

    public abstract boolean isClosed();

    public abstract void receive() throws IOException;

    public abstract void send(String host, int port, byte[] data) throws IOException;
}
