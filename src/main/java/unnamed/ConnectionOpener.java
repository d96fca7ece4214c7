/*
 * Turns a URI string into a connection. "file" URIs become a FileConnection after path checks, and
 * "socket" URIs become a SocketConnection bound to localAddress. A string with no scheme yields
 * null, any other scheme throws StreamException, and a null name throws IllegalArgumentException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class ConnectionOpener implements ConnectionProvider {

    @Override
    public final StreamConnection open(String name, String localAddress)
            throws IOException {
        return createConnection(name, localAddress);
    }

    private static StreamConnection createConnection(String name, String localAddress)
            throws IOException {
        if (name == null) {
            throw new IllegalArgumentException("No name specified");
        }

        Uri uri = Uri.parse(name);
        // A missing scheme becomes the empty string so the comparisons below cannot fail on null,
        // and the method then returns null.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();

        StreamConnection connection = null;

        if (scheme.equals("file")) {
            if (uri.getHost().length() != 0) {
                throw new IllegalArgumentException("Root is not specified");
            }

            String path = uri.getSchemeSpecificPart();

            validateFilePath(path);

            connection = new FileConnection(path, 3);
        } else if (scheme.equals("socket")) {
            String targetHost = uri.getHost();
            int targetPort = uri.getPort();

            // Without a host the URI would describe a listening socket, which is refused.
            if (targetHost == null || targetHost.length() == 0) {
                throw new StreamException("Server socket not supported");
            }

            // Uri.getPort reports -1 when the URI carries no port.
            if (targetPort == -1) {
                throw new StreamException(
                        "Target socket port not specified");
            }

            connection = new SocketConnection(targetHost, localAddress,
                    targetPort);
        } else if (scheme.length() > 0) {
            // Reached only for a non-empty scheme other than file or socket.
            throw new StreamException("Unsupported protocol " + scheme);
        }

        return connection;
    }

    /**
     * Throws IllegalArgumentException on the first rule the path breaks; a path that passes is
     * returned to the caller unchanged.
     */
    private static void validateFilePath(String path) {
        // Can not have zero-length names, and they must begin
        // with a path separator.
        if (path.length() == 0 || path.charAt(0) != '/') {
            throw new IllegalArgumentException("Malformed file URL");
        }

        // Check that a / is after the first /.
        if (path.lastIndexOf('/') == 0) {
            throw new IllegalArgumentException("Root is not specified");
        }

        // Prevent dangerous file paths from getting passed any deeper.
        if (path.endsWith("/.") || path.endsWith("/..")
                || path.indexOf("/./") != -1 || path.indexOf("/../") != -1) {
            throw new IllegalArgumentException(
                    "/. or /.. is not supported or other illegal characters found");
        }
    }
}
