package unnamed;

/**
 * Tags a full-duplex two-way data connection.
 */
public interface DuplexConnection extends ShutdownInputConnection, OutputConnection {
}
