package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains a host address or host name and port specific connection data
 */
final class RemoteEndpoint implements PortAddress
{
  /** The server hosting the port */
  private final NetbiosName identity;
  /** For special ports, contains the name of the port */
  private final String channelName;
  
  /**
   * Combines identity and channel name so it agrees with equals; either may be null and then
   * counts as 0.
   */
  public final int hashCode() {
    int x = identity == null ? 0 : identity.hashCode();
    return (x + 31) * 31 + (channelName == null ? 0 : channelName.hashCode());
  }

  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    // An exact class match keeps equals symmetric, so a subclass instance never compares equal.
    if (this.getClass() != obj.getClass()) return false;
    RemoteEndpoint other = (RemoteEndpoint) obj;
    if (identity == null) {
      if (other.identity != null) return false;
    } else if (!identity.equals(other.identity)) return false;
    if (channelName == null) {
      if (other.channelName != null) return false;
    } else if (!channelName.equals(other.channelName)) return false;
    return true;
  }

  /*package*/ RemoteEndpoint(String hostName) {
    // Endpoints built from a host name carry no channel name, so createPort passes null for it.
    identity = new NetbiosName(hostName);
    channelName = null;
  }
  /**
   * Creates a port address object with an IP address and a channel name
   * @param ip the address of the host
   * @param channelName the name of the port
   */
  RemoteEndpoint(byte[] ip, String channelName) {
    identity = new NetbiosName(ip);
    this.channelName = channelName;
  }

  @Override
  public final PortDriver createPort(
          EncryptedValue credentials,
          String printerName,
          AtomicBoolean abortFlag) {
    return new EscprPort(credentials, identity, printerName, channelName, abortFlag);
  }

  @Override
  public final String getHostName() {
    return identity.getName();
  }

  @Override
  public final void writeTo(DataWriter out) throws IOException {
    // The written form is the int 2, then the channel name, then the identity bytes; reordering
    // these changes the output format.
    out.writeInt(2);
    out.writeNullableString(channelName);
    out.writeBytes(identity.toBytes());
  }
}
