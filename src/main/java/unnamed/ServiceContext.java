package unnamed;

/**
 * Told of each service an mDNS browse resolved: its address record and its TXT record.
 */
public interface ServiceContext {
    public void attach(DnsAddressRecord address, TxtRecord text);
}
