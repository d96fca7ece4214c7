/*
 * Client socket that is bound to a given local address on a system-chosen port and connected to
 * the target. Every method delegates to that socket.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

final class SocketConnection implements SocketEndpoint {
    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void shutdownOutput() throws IOException {
        socket.shutdownOutput();
    }

    @Override
    public void shutdownInput() throws IOException {
        socket.shutdownInput();
    }

    SocketConnection(String targetHost, String bindAddress, int targetPort) throws IOException {
        socket = new Socket();

        try {
            // Port 0 lets the system pick the local port. Binding before connect fixes which local
            // address the connection leaves from.
            socket.bind(new InetSocketAddress(bindAddress, 0));
            socket.connect(new InetSocketAddress(targetHost, targetPort));
        } catch (IOException e) {
            // The half-set-up socket is closed before the error is rethrown. A failure while
            // closing is attached to the original exception as suppressed.
            try {
                socket.close();
            } catch (IOException suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
    }

    private final Socket socket;
}
