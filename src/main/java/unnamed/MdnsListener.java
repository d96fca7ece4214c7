/*
 * Parses each received datagram as a DNS message and stores its answer and additional records in
 * RecordCache. It then passes only the answers to the handler; parse errors are logged and the
 * datagram is dropped.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class MdnsListener implements DatagramListener {
  
  private final MdnsRecordHandler handler;
  
  public MdnsListener(MdnsRecordHandler handler) {
    this.handler = handler;
  }
  
  public final void onDatagram(String address, int port, byte[] bytes, int length) {
    if(ApplicationLog.isDebugEnabled()) {
      ApplicationLog.info("Received mDNS response from: " + address + ":" + Integer.toString(port));
    }
    try {
      DnsMessageReader data = new DnsMessageReader(bytes, 0);
      DnsMessage message = DnsMessage.parse(data);
      List r = message.getAnswers();
      // Caching comes before the handler call, so the handler's RecordCache lookups can find
      // records that arrived in this same message.
      RecordCache.addRecords(r);
      // Handle DNS-SD PTR, SRV, TXT records.
      RecordCache.addRecords(message.getAdditionals());
      handler.onRecords(r);
    }
    catch(IOException ioe) {
      ApplicationLog.logException(ioe);
    }
  }
}
