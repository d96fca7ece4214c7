/*
 * UDP form of NetworkChannel. open binds a socket to the host and port given at construction,
 * receive blocks for one datagram and hands it to the listener, and send transmits bytes to a
 * named host. A multicast host gets a MulticastSocket that joins the group, and a null host binds
 * every interface. The closed flag controls send and is reset by open.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

import lombok.SneakyThrows;

/**
 * Implementation of UDP network channel.
 */
public final class UdpChannel extends NetworkChannel {
    private DatagramSocket socket;
    private boolean closed;

    public UdpChannel(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean isClosed() {
        return this.closed;
    }

    @Override
    public final void close() {
        // The flag is set before closing, so a send that fails on the closing socket is swallowed
        // instead of rethrown.
        this.closed = true;
        if (this.socket != null) {
            this.socket.close();
        }
    }

    @Override
    @SneakyThrows
    public final void open() {
        // If a socket already exists, open only resets closed.
        if (this.socket == null) {
            if (this.host != null) {
                InetAddress byName = InetAddress.getByName(this.host);
                boolean isMulticastAddress = byName.isMulticastAddress();
                InetSocketAddress inetSocketAddress;
                // Multicast groups are bound on the wildcard address and joined afterwards.
                if (isMulticastAddress) {
                    // The socket is created unbound so address reuse can be enabled before bind.
                    this.socket = new MulticastSocket(null);
                    inetSocketAddress = new InetSocketAddress(this.port);
                } else {
                    this.socket = new DatagramSocket(null);
                    inetSocketAddress = new InetSocketAddress(byName, this.port);
                }
                try {
                    this.socket.setReuseAddress(true);
                    this.socket.bind(inetSocketAddress);
                    if (isMulticastAddress) {
                        ((MulticastSocket) this.socket).joinGroup(byName);
                    }
                } catch (IOException e) {
                    // Closes the partly set-up socket before rethrowing; @SneakyThrows lets the
                    // checked IOException escape without a throws clause.
                    this.socket.close();
                    throw e;
                }
            } else {
                this.socket = new DatagramSocket(this.port);
            }
        }
        this.closed = false;
    }

    @Override
    public final void receive() throws IOException {
        if (this.listener != null) {
            // Binds on first use; the receive below blocks until a datagram arrives.
            open();
            // A new 8192-byte buffer per call; a longer datagram is cut off, and getLength tells
            // the listener how many bytes are valid.
            byte[] bArr = new byte[8192];
            DatagramPacket datagramPacket = new DatagramPacket(bArr, bArr.length);
            this.socket.receive(datagramPacket);
            this.listener.onPacket(datagramPacket.getAddress().getHostAddress(), datagramPacket.getPort(), bArr, datagramPacket.getLength());
        }
    }

    @Override
    @SneakyThrows
    public final void send(String str, int i, byte[] bArr) {
        // While closed, or with null data, the send is skipped silently.
        if (!this.closed && bArr != null) {
            // A failed host lookup throws here, outside the try, so it escapes without the debug
            // logging.
            InetAddress byName = InetAddress.getByName(str);
            try {
                this.socket.send(new DatagramPacket(bArr, bArr.length, byName, i));
            } catch (IOException e) {
                // A failure after close is dropped; otherwise the details are logged at debug
                // level and the exception is rethrown.
                if (!this.closed) {
                    if (ApplicationLog.isDebugEnabled()) {
                        ApplicationLog.debug("Failed to send packet:");
                        ApplicationLog.debug("\tData length: " + bArr.length);
                        ApplicationLog.debug("\tHost address: " + str);
                        ApplicationLog.debug("\tHost port: " + i);
                    }
                    ApplicationLog.logException(e);
                    throw e;
                }
            }
        }
    }
}
