package unnamed;

import java.util.Collection;

/**
 * Defines the MdnsListener callback.
 */
public interface MdnsRecordHandler {
  /**
   * Called after an mDNS message has been parsed.
   * @param records a collection of <code>DnsRecord</code>s.
   */
  void onRecords(Collection records);
}
