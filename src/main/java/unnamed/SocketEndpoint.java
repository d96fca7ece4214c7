package unnamed;

/**
 * A network socket endpoint.
 */
public interface SocketEndpoint extends DuplexConnection {
}
