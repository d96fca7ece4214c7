/*
 * Parses each packet handed to onPacket into a DnsMessage, read from offset 0, and keeps the
 * latest for hasResponse and getResponse to poll.
 */
package unnamed;

import java.io.IOException;

public final class DnsListener implements PacketListener {
  DnsMessage response;

  public final boolean hasResponse() {
    return response != null;
  }

  public final DnsMessage getResponse() {
    return response;
  }

  @Override
  public final void onPacket(String ip, int port, byte[] data, int len) {
    if (ApplicationLog.isLoggable()) {
      ApplicationLog.info("Received DNS response from: " + ip + ":" + Integer.toString(port));
    }
    try {
      // On IOException the error is only logged and the previous response stays in place.
      response = DnsMessage.parse(new DnsMessageReader(data, 0));
    } catch (IOException e) {
      ApplicationLog.logException(e);
    }
  }
}
