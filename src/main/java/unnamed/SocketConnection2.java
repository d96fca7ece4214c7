package unnamed;

/**
 * A network socket endpoint.
 */
public interface SocketConnection2 extends DuplexConnection {
}
